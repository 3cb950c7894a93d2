/*
 * Passes the Boolean isActive flag to the view model's onOpenAiIsActiveStateChange.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientScreenGptClientScreenClosure16x2(
    private val viewModel: GptClientViewModel
) : (Boolean) -> Unit {
    override operator fun invoke(isActive: Boolean) =
        viewModel.onOpenAiIsActiveStateChange(isActive)
}
