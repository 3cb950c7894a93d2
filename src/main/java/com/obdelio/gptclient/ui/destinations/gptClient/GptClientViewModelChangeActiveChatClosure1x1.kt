/*
 * Ignores the current active id and always returns the stored chatId.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

class GptClientViewModelChangeActiveChatClosure1x1(
    private val chatId: Long
) : suspend (Long) -> Long {
    override suspend fun invoke(active: Long): Long = chatId
}
