/*
 * Relays every boolean it is given, as is, to the view model's onOpenAiIsActiveStateChange.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientViewModelCreateMessageClosure1x1(
    private val viewModel: GptClientViewModel
) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        viewModel.onOpenAiIsActiveStateChange(isActive)
    }
}
