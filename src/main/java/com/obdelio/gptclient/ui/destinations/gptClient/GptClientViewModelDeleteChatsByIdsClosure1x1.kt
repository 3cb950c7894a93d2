package com.obdelio.gptclient.ui.destinations.gptClient

// Resets the active chat id to 0 (no chat selected)
class GptClientViewModelDeleteChatsByIdsClosure1x1 : suspend (Long) -> Long {
    /**
     * The previous active id plays no part in the result.
     */
    override suspend fun invoke(active: Long): Long = 0L
}
