/*
 * Streams one chat, looked up by the id in GetChatByIdQuery, from the database currently held in
 * the shared StateFlow.
 */
package com.obdelio.gptclient.application.operations.queries.chatQueries

import com.obdelio.gptclient.application.core.queries.QueryHandler
import com.obdelio.gptclient.database.dbManager.GPTClientApplicationDatabase
import com.obdelio.gptclient.database.dbModels.Chat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class GetChatByIdQueryHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<GPTClientApplicationDatabase>
) : QueryHandler<GetChatByIdQuery, Chat> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun handle(query: GetChatByIdQuery): Flow<Chat> = appDatabaseFlow
        .transformLatest { database ->
            emitAll(database.chatDao().getById(query.id))
        }
        .flowOn(Dispatchers.IO)
}
