/*
 * Hides the modal bottom sheet it was built with when run as a suspending callable; the scope
 * argument goes unused.
 */
package com.obdelio.gptclient.ui.destinations.settings.contextDepth

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ContextDepthInfoBottomSheetContextDepthInfoBottomSheetClosure1x1(
    private val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the sheet's hide animation finishes.
        sheetState.hide()
    }
}
