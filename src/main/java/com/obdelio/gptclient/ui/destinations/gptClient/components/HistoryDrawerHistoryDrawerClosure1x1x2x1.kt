/*
 * Click handler that invokes navigateToDeleteChatsAlertDialog with the fixed argument false,
 * keeping no other state.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

internal class HistoryDrawerHistoryDrawerClosure1x1x2x1(
    private val navigateToDeleteChatsAlertDialog: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToDeleteChatsAlertDialog(false)
    }
}
