package com.obdelio.gptclient.ui.destinations.settings.contextDepth

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Hides the bottom sheet.
 */
internal class ContextDepthBottomSheetContextDepthBottomSheetClosure2x1(
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Like the first closure, this suspends until hidden and ignores the scope.
        sheetState.hide()
    }
}
