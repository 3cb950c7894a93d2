/*
 * Records the new active chat id and mirrors that chat's messages into _messages, or empties them
 * for id 0.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import com.obdelio.gptclient.application.operations.queries.messageQueries.GetMessagesByChatIdQuery

import kotlinx.coroutines.flow.collectLatest

class GptClientViewModelClosure3x1(
    private val viewModel: GptClientViewModel
) : suspend (Long) -> Unit {
    override suspend fun invoke(id: Long) {
        viewModel.activeChatId = id
        // An id of 0 means no chat is selected
        if (id != 0L) {
            viewModel.queryDispatcher.dispatch(
                GetMessagesByChatIdQuery(id)
            ).collectLatest {
                viewModel._messages.value = it
            }
        } else
            viewModel._messages.value = listOf()
    }
}
