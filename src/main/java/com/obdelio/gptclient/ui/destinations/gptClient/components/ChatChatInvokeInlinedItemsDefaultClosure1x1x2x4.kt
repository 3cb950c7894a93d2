/*
 * Draws the list item at an index: a 1 dp divider in the theme's divider color, then the message's
 * type and text.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.obdelio.gptclient.database.dbModels.Message
import com.obdelio.gptclient.ui.theme.GPTClientTheme

class ChatChatInvokeInlinedItemsDefaultClosure1x1x2x4(
    private val items: List<Message>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) = itemScope.run {
        // The index must lie within the held list.
        val message = items[index]
        Divider(color = GPTClientTheme.colors.divider, thickness = 1.dp)
        // The fully qualified name is needed because the imported dbModels.Message class has the
        // same simple name; this call goes to the composable in this package.
        com.obdelio.gptclient.ui.destinations.gptClient.components.Message(
            type = message.messageType,
            text = message.message,
        )
    }
}
