/*
 * No-argument callback that goes straight to the view model's selectedChatsIdsClear.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientScreenGptClientScreenClosure15x2(
    private val viewModel: GptClientViewModel
) : () -> Unit {
    override operator fun invoke() =
        viewModel.selectedChatsIdsClear()
}
