/*
 * Parameterless query asking for every chat as a single list.
 */
package com.obdelio.gptclient.application.operations.queries.chatQueries

import com.obdelio.gptclient.application.core.queries.Query
import com.obdelio.gptclient.database.dbModels.Chat

object GetAllChatQuery : Query<List<Chat>>
