package com.obdelio.gptclient.ui.destinations.gptClient.components

internal class HistoryDrawerHistoryDrawerClosure2x4x1x1(
  private val selectChat: (Long) -> Unit,
  private val closeDrawer: () -> Unit
) : Function0<Unit> {
  public override fun invoke(): Unit {
    selectChat(0)
    closeDrawer()
  }
}
