/*
 * Turns the saved settings' model text into the view model's gptModel.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import com.obdelio.gptclient.database.dataStore.ChatSettings
import com.obdelio.gptclient.database.dataStore.GPTModel

class GptClientViewModelClosure4x1(
    private val viewModel: GptClientViewModel
) : suspend (ChatSettings) -> Unit {
    override suspend fun invoke(chatSettings: ChatSettings) {
        // Any text not exactly equal to GPT4's text, case included, yields GTP3and5.
        viewModel.gptModel = if (chatSettings.model == GPTModel.GPT4.text) GPTModel.GPT4
        else GPTModel.GTP3and5
    }
}
