/*
 * Passes each error, or null, straight through to the view model's onErrorChange method.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import com.obdelio.gptclient.core.chat.ErrorType

class GptClientViewModelCreateChatClosure1x2(
    private val viewModel: GptClientViewModel
) : (ErrorType?) -> Unit {
    override fun invoke(error: ErrorType?) {
        viewModel.onErrorChange(error)
    }
}
