/*
 * Click handler that calls selectChat(0L) and only afterwards closeDrawer, so selection is
 * requested before the drawer closes.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

internal class HistoryDrawerHistoryDrawerClosure2x3x1x1x1(
    private val selectChat: (Long) -> Unit,
    private val closeDrawer: () -> Unit
): () -> Unit {
    override fun invoke() {
        selectChat(0L)
        closeDrawer()
    }
}
