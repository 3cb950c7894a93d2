/*
 * Copies each received API key string into the view model's apiKey property.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientViewModelClosure1x1(
    private val viewModel: GptClientViewModel
) : suspend (String) -> Unit {
    override suspend fun invoke(apiKey: String) {
        viewModel.apiKey = apiKey
    }
}
