/*
 * Query carrying one chat id, answered with that single chat.
 */
package com.obdelio.gptclient.application.operations.queries.chatQueries

import com.obdelio.gptclient.application.core.queries.Query
import com.obdelio.gptclient.database.dbModels.Chat

data class GetChatByIdQuery(val id: Long) : Query<Chat>
