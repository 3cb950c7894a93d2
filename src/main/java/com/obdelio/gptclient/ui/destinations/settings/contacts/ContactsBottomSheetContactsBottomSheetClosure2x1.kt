/*
 * Suspend function object bound to one sheet state; each call hides that sheet.
 */
package com.obdelio.gptclient.ui.destinations.settings.contacts

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Hides the bottom sheet.
 */
internal class ContactsBottomSheetContactsBottomSheetClosure2x1(
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the hide animation ends, so it can only run inside a coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
