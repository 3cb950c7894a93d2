/*
 * Passes the expanded flag to the view model's onExpandedChange, returning nothing itself.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientScreenGptClientScreenClosure15x4(
    private val viewModel: GptClientViewModel
) : (Boolean) -> Unit {
    override operator fun invoke(expanded: Boolean) {
        viewModel.onExpandedChange(expanded)
    }
}
