/*
 * Command yielding Unit that carries a chat and a message with two callbacks: one takes a Boolean
 * active state, the other an ErrorType.
 */
package com.obdelio.gptclient.application.operations.commands.chatCommands

import com.obdelio.gptclient.application.core.commands.Command
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.database.dbModels.Chat
import com.obdelio.gptclient.database.dbModels.Message

data class CreateChatCommand(
    val chat: Chat,
    val message: Message,
    val onOpenAiIsActiveStateChange: (Boolean) -> Unit,
    val onErrorChange: (ErrorType) -> Unit
) : Command<Unit>
