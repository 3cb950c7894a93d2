/*
 * Deletes the API key through the view model, sends true back to the previous destination, then
 * hides the sheet. The class is a suspending function of a CoroutineScope, which is the shape of a
 * launch block.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.addApiKey

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AddApiKeyBottomSheetAddApiKeyBottomSheetClosure1x1(
    private val viewModel: AddApiKeyViewModel,
    private val resultBackNavigator: ResultBackNavigator<Boolean>,
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteApiKey()
        resultBackNavigator.setResult(true)
        // hide suspends until the sheet is hidden. The result is set before this call, so it stays
        // set even if this coroutine is cancelled mid-hide.
        sheetState.hide()
    }
}
