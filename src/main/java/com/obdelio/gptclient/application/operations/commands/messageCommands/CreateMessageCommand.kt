/*
 * Asks for a message to be created, with callbacks that send a Boolean active-state flag and
 * ErrorType values back to the caller.
 */
package com.obdelio.gptclient.application.operations.commands.messageCommands

import com.obdelio.gptclient.application.core.commands.Command
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.database.dbModels.Message

data class CreateMessageCommand(
    val message: Message,
    val onOpenAiIsActiveStateChange: (Boolean) -> Unit,
    val onErrorChange: (ErrorType) -> Unit,
) : Command<Unit>
