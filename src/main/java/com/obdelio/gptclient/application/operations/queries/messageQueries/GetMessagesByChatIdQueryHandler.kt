/*
 * Streams the messages of one chat, using the chatId from GetMessagesByChatIdQuery against the
 * database the StateFlow currently holds.
 */
package com.obdelio.gptclient.application.operations.queries.messageQueries

import com.obdelio.gptclient.application.core.queries.QueryHandler
import com.obdelio.gptclient.database.dbManager.GPTClientApplicationDatabase
import com.obdelio.gptclient.database.dbModels.Message
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class GetMessagesByChatIdQueryHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<GPTClientApplicationDatabase>
) : QueryHandler<GetMessagesByChatIdQuery, List<Message>> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun handle(query: GetMessagesByChatIdQuery): Flow<List<Message>> = appDatabaseFlow
        .transformLatest { database ->
            emitAll(database.messageDao().getMessagesByChatId(query.chatId))
        }
        .flowOn(Dispatchers.IO)
}
