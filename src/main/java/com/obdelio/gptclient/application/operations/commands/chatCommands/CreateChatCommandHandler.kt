/*
 * Creates a new chat and requests the first reply in it. On the IO dispatcher it inserts the chat
 * into the database currently held by the StateFlow, then inserts the opening message under the id
 * that insert returned. Only after both inserts does it mark that chat as active in
 * ActiveChatDataStore and ask AnswerRequester for an answer, passing on the command's two state
 * callbacks. The order matters because the message row needs the chat id.
 */
package com.obdelio.gptclient.application.operations.commands.chatCommands

import com.obdelio.gptclient.application.core.commands.CommandHandler
import com.obdelio.gptclient.application.operations.commands.messageCommands.AnswerRequester
import com.obdelio.gptclient.database.dataStore.ActiveChatDataStore
import com.obdelio.gptclient.database.dbManager.GPTClientApplicationDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

class CreateChatCommandHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<GPTClientApplicationDatabase>,
    private val activeChatDataStore: ActiveChatDataStore,
    private val answerRequester: AnswerRequester,
) : CommandHandler<CreateChatCommand, Unit> {

    override suspend fun handle(command: CreateChatCommand) {
        val chatId = withContext(Dispatchers.IO) {
            val database = appDatabaseFlow.value
            val chatId = database.chatDao().insert(command.chat)
            // The message is copied with the id returned by the chat insert, so any chatId the
            // command's message carried is replaced.
            database.messageDao().insert(command.message.copy(chatId = chatId))
            chatId
        }
        activeChatDataStore.updateData { chatId }
        answerRequester.request(chatId, command.onOpenAiIsActiveStateChange, command.onErrorChange)
    }
}
