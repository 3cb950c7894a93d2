/*
 * Passes a chat id from a Long callback to the view model's selectedChatsIdsChange.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientScreenGptClientScreenClosure15x1(
    private val viewModel: GptClientViewModel
) : (Long) -> Unit {
    override operator fun invoke(chatId: Long) =
        viewModel.selectedChatsIdsChange(chatId)
}
