package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientScreenGptClientScreenClosure16x3(
    private val viewModel: GptClientViewModel
) : () -> Unit {
    // Without an active chat a new chat is created, otherwise a message is added to it.
    override operator fun invoke() {
        when {
            // 0L marks that no chat is active; any other id, even negative, adds a message.
            viewModel.activeChatId == 0L -> viewModel.createChat()
            else -> viewModel.createMessage()
        }
    }
}
