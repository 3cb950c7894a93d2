/*
 * Toggles expansion by passing the opposite of the captured expanded value to onExpandedChange.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

internal class HistoryDrawerHistoryDrawerClosure1x1x1x1(
    private val onExpandedChange: (Boolean) -> Unit,
    private val expanded: Boolean
) : () -> Unit{
    override fun invoke() {
        onExpandedChange(!expanded)
    }
}
