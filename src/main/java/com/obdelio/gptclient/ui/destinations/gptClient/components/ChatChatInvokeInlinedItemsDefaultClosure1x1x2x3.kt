/*
 * Turns a content-type function on items into one on list positions.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

class ChatChatInvokeInlinedItemsDefaultClosure1x1x2x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
