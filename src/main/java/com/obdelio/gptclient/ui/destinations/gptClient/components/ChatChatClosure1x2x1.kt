/*
 * A suspending callback, so the caller's coroutine waits until the animated scroll to index 0
 * ends.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ChatChatClosure1x2x1(
    private val lazyState: LazyListState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lazyState.animateScrollToItem(0)
    }
}
