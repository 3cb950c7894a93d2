/*
 * Callback taking a chat id and passing it to the view model's changeActiveChat.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientScreenGptClientScreenClosure15x3(
    private val viewModel: GptClientViewModel
) : (Long) -> Unit {
    override operator fun invoke(chatId: Long) =
        viewModel.changeActiveChat(chatId)
}
