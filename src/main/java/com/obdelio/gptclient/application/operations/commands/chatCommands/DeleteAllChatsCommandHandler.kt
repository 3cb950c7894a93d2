/*
 * Handles DeleteAllChatsCommand by running the chat DAO's deleteAll on the IO dispatcher,
 * suspending the caller until it finishes.
 */
package com.obdelio.gptclient.application.operations.commands.chatCommands

import com.obdelio.gptclient.application.core.commands.CommandHandler
import com.obdelio.gptclient.database.dbManager.GPTClientApplicationDatabase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

class DeleteAllChatsCommandHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<GPTClientApplicationDatabase>
) : CommandHandler<DeleteAllChatsCommand, Unit> {

    override suspend fun handle(command: DeleteAllChatsCommand) {
        withContext(Dispatchers.IO) {
            // Reading value at call time targets whichever database the flow currently holds.
            appDatabaseFlow.value.chatDao().deleteAll()
        }
    }
}
