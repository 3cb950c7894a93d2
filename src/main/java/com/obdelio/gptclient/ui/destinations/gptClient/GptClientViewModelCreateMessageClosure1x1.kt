package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientViewModelCreateMessageClosure1x1(
    private val viewModel: GptClientViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.onOpenAiIsActiveStateChange(p1)
    }
}
