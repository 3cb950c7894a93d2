/*
 * Click handler that always collapses by calling onExpandedChange(false), whatever the current
 * state.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

internal class HistoryDrawerHistoryDrawerClosure2x1x1(
    private val onExpandedChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onExpandedChange(false)
    }
}
