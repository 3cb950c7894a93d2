/*
 * Forwards a possibly null error kind to the view model's onErrorChange, passing null through as
 * it is.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import com.obdelio.gptclient.core.chat.ErrorType

class GptClientScreenGptClientScreenClosure14x1(
    private val viewModel: GptClientViewModel
) : (ErrorType?) -> Unit {
    override operator fun invoke(errorType: ErrorType?) =
        viewModel.onErrorChange(errorType)
}
