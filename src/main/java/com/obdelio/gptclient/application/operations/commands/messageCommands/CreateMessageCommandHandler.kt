/*
 * Adds a message to an existing chat and then requests a reply. The message is inserted on the IO
 * dispatcher into whichever database the StateFlow holds at call time. AnswerRequester runs only
 * after that insert returns, using the message's own chatId and the command's two state callbacks.
 */
package com.obdelio.gptclient.application.operations.commands.messageCommands

import com.obdelio.gptclient.application.core.commands.CommandHandler
import com.obdelio.gptclient.database.dbManager.GPTClientApplicationDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

class CreateMessageCommandHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<GPTClientApplicationDatabase>,
    private val answerRequester: AnswerRequester,
) : CommandHandler<CreateMessageCommand, Unit> {

    override suspend fun handle(command: CreateMessageCommand) {
        withContext(Dispatchers.IO) {
            appDatabaseFlow.value.messageDao().insert(command.message)
        }
        answerRequester.request(command.message.chatId, command.onOpenAiIsActiveStateChange, command.onErrorChange)
    }
}
