/*
 * Returns null for any item passed in.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

object ChatChatInvokeInlinedItemsDefaultClosure1x1x2x1 : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = null
}
