/*
 * Turns a key function on messages into one on list positions.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import com.obdelio.gptclient.database.dbModels.Message

class ChatChatInvokeInlinedItemsDefaultClosure1x1x2x2(
    private val key: (Message) -> Any,
    private val items: List<Message>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // An index outside the held list throws here.
        return key(items[index])
    }
}
