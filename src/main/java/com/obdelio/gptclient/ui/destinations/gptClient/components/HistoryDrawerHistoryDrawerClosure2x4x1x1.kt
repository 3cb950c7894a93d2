/*
 * Callback that calls selectChat with id 0, then closes the drawer, in that order.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

internal class HistoryDrawerHistoryDrawerClosure2x4x1x1(
  private val selectChat: (Long) -> Unit,
  private val closeDrawer: () -> Unit
) : () -> Unit {
  override fun invoke() {
    selectChat(0)
    closeDrawer()
  }
}
