/*
 * Query for all messages belonging to the chat with chatId.
 */
package com.obdelio.gptclient.application.operations.queries.messageQueries

import com.obdelio.gptclient.application.core.queries.Query
import com.obdelio.gptclient.database.dbModels.Message

data class GetMessagesByChatIdQuery(val chatId: Long) : Query<List<Message>>
