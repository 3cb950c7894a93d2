/*
 * Stores each emitted chat list in the view model's backing _chats value, replacing the previous
 * list.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import com.obdelio.gptclient.database.dbModels.Chat

class GptClientViewModelClosure2x1(
    private val viewModel: GptClientViewModel
) : suspend (List<Chat>) -> Unit {
    override suspend fun invoke(chats: List<Chat>) {
        viewModel._chats.value = chats
    }
}
