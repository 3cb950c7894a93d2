/*
 * Carries the id of one chat and the new name to give it.
 */
package com.obdelio.gptclient.application.operations.commands.chatCommands

import com.obdelio.gptclient.application.core.commands.Command

data class RenameChatByIdCommand(
    val id: Long,
    val name: String,
) : Command<Unit>
