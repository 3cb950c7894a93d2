/*
 * Maps a list index to the key of the chat at that position.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import com.obdelio.gptclient.database.dbModels.Chat

class HistoryDrawerHistoryDrawerInvokeInlinedItemsDefaultClosure2x3x2(
  private val key: (Chat) -> Any,
  private val items: List<Chat>
) : (Int) -> Any {
  /**
   * An index outside items makes the list lookup throw.
   */
  override fun invoke(index: Int): Any = key(items[index])
}
