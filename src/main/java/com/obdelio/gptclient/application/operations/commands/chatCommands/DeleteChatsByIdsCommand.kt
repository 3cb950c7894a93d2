/*
 * Command, yielding Unit, that carries the ids of chats to delete.
 */
package com.obdelio.gptclient.application.operations.commands.chatCommands

import com.obdelio.gptclient.application.core.commands.Command

data class DeleteChatsByIdsCommand(
    val ids: List<Long>
) : Command<Unit>
