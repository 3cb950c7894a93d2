/*
 * Uses the chat's gptModel for chatGPTModel, or viewModel.gptModel when the chat or its model is
 * null.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import com.obdelio.gptclient.database.dbModels.Chat

class GptClientViewModelClosure8x1(
    private val viewModel: GptClientViewModel
) : suspend (Chat?) -> Unit {
    override suspend fun invoke(chat: Chat?) {
        viewModel.chatGPTModel = chat?.gptModel ?: viewModel.gptModel
    }
}
