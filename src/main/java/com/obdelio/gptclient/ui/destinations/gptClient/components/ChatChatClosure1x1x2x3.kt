/*
 * Draws one lazy-list item: a localized label built from the held model's text, followed by a
 * fixed 16 dp gap.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obdelio.gptclient.R
import com.obdelio.gptclient.database.dataStore.GPTModel

class ChatChatClosure1x1x2x3(
    private val chatGPTModel: GPTModel,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) = itemScope.run {
        // The model's text fills the format argument of the chat_gpt_model string; stringResource
        // is composable, so it has to be called inside invoke.
        ChatGPTModel(stringResource(R.string.chat_gpt_model, chatGPTModel.text))
        Spacer(modifier = Modifier.height(16.dp))
    }
}
