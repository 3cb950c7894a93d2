/*
 * Forwards the full TextFieldValue, not just its text, to the view model's onTextChange.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import androidx.compose.ui.text.input.TextFieldValue

class GptClientScreenGptClientScreenClosure16x1(
    private val viewModel: GptClientViewModel
) : (TextFieldValue) -> Unit {
    override operator fun invoke(textFieldValue: TextFieldValue) =
        viewModel.onTextChange(textFieldValue)
}
