/*
 * Handles DeleteEmptyMessageCommand by calling the message DAO's deleteEmptyMessage on the
 * database the StateFlow holds.
 */
package com.obdelio.gptclient.application.operations.commands.messageCommands

import com.obdelio.gptclient.application.core.commands.CommandHandler
import com.obdelio.gptclient.database.dbManager.GPTClientApplicationDatabase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class DeleteEmptyMessageCommandHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<GPTClientApplicationDatabase>,
) : CommandHandler<DeleteEmptyMessageCommand, Unit> {

    override suspend fun handle(command: DeleteEmptyMessageCommand) {
        // The command carries no data, and the database is looked up on each call so the current
        // instance is used.
        val messageDao = appDatabaseFlow.value.messageDao()
        messageDao.deleteEmptyMessage()
    }
}
