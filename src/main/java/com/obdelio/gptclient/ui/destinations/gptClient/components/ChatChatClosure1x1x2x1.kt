package com.obdelio.gptclient.ui.destinations.gptClient.components

import com.obdelio.gptclient.database.dbModels.Message

// Uses the message id as the list item key
object ChatChatClosure1x1x2x1 : (Message) -> Any {

    /**
     * Keys must be unique across the list; LazyColumn rejects duplicates.
     */
    override fun invoke(message: Message): Any = message.id
}
