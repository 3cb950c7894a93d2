/*
 * Builds a lazy list's contents: a top item holding spacing and a new-chat entry, then one row per
 * chat in list order, then a closing spacer. Each row is given its selection state, whether it is
 * the active chat, and callbacks that toggle selection or open it.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obdelio.gptclient.database.dbModels.Chat

internal class HistoryDrawerHistoryDrawerClosure2x3(
  private val chats: List<Chat>,
  private val selectedChatsIds: Set<Long>,
  private val selectChat: (Long) -> Unit,
  private val closeDrawer: () -> Unit,
  private val activeChatId: Long,
  private val selectedChatsIdsChange: (Long) -> Unit
) : (LazyListScope) -> Unit {
  override fun invoke(lazyColumnScope: LazyListScope) {
    lazyColumnScope.item {
      Spacer(modifier = Modifier.height(8.dp))
      // The first argument is true once any chat is selected; an empty set passes false.
      NewChat(
        !selectedChatsIds.isEmpty(),
        remember(selectChat, closeDrawer) {
          // remember reuses one callback object across recompositions until selectChat or
          // closeDrawer changes.
          HistoryDrawerHistoryDrawerClosure2x3x1x1x1(selectChat, closeDrawer)
        }
      )
      Spacer(modifier = Modifier.height(5.dp))
    }
    lazyColumnScope.items(chats) { chat ->
      Chat(
        chat.name,
        { selectedChatsIdsChange(chat.id) },
        selectedChatsIds.contains(chat.id),
        chat.id == activeChatId,
        {
          // The chosen chat's id is passed to selectChat before the drawer closes.
          selectChat(chat.id)
          closeDrawer()
        },
        selectedChatsIds
      )
    }
    // This spacer matches the top one, leaving an 8.dp gap after the last chat row.
    lazyColumnScope.item {
      Spacer(modifier = Modifier.height(8.dp))
    }
  }
}
