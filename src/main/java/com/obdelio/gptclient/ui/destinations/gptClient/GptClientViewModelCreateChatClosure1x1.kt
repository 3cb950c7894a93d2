/*
 * Forwards each boolean it receives unchanged to the view model's onOpenAiIsActiveStateChange.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientViewModelCreateChatClosure1x1(
    private val viewModel: GptClientViewModel
) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        viewModel.onOpenAiIsActiveStateChange(isActive)
    }
}
