/*
 * Wraps the list state as a plain callback with no arguments, so a non-suspending caller such as a
 * click handler can start the scroll.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the chat list back to its first item
class ChatChatClosure1x1x1x1(
    private val coroutineScope: CoroutineScope,
    private val lazyState: LazyListState,
) : () -> Unit {

    override fun invoke() {
        // The scroll suspends, so invoke launches it in the held scope and returns right away
        // instead of waiting for it.
        coroutineScope.launch {
            lazyState.animateScrollToItem(0)
        }
    }
}
