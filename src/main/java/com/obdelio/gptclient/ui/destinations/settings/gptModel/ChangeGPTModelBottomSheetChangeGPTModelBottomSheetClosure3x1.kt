/*
 * Bundles a result navigator, a model string and a sheet state into a suspending function object
 * that reports the model upward and then dismisses the sheet.
 */
package com.obdelio.gptclient.ui.destinations.settings.gptModel

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.CoroutineScope

// Passes the chosen model back to the caller, then closes the sheet.
@OptIn(ExperimentalMaterialApi::class)
internal class ChangeGPTModelBottomSheetChangeGPTModelBottomSheetClosure3x1(
    private val resultBackNavigator: ResultBackNavigator<String>,
    private val gptModel: String,
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result is set before hide() suspends, so it is already recorded if the hide
        // animation gets cancelled.
        resultBackNavigator.setResult(gptModel)
        sheetState.hide()
    }
}
