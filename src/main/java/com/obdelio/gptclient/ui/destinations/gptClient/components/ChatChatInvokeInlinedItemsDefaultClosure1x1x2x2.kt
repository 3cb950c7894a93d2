package com.obdelio.gptclient.ui.destinations.gptClient.components

class ChatChatInvokeInlinedItemsDefaultClosure1x1x2x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
