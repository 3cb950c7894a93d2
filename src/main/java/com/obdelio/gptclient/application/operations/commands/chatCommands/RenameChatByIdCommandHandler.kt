/*
 * Renames one chat: handle passes the command's id and name to the chat DAO's name update and runs
 * it on the IO dispatcher.
 */
package com.obdelio.gptclient.application.operations.commands.chatCommands

import com.obdelio.gptclient.application.core.commands.CommandHandler
import com.obdelio.gptclient.database.dbManager.GPTClientApplicationDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

class RenameChatByIdCommandHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<GPTClientApplicationDatabase>,
) : CommandHandler<RenameChatByIdCommand, Unit> {

    override suspend fun handle(command: RenameChatByIdCommand) {
        withContext(Dispatchers.IO) {
            // The database is taken from the StateFlow at call time, so a replaced database
            // instance is picked up.
            val chatDao = appDatabaseFlow.value.chatDao()
            chatDao.updateName(id = command.id, name = command.name)
        }
    }
}
