/*
 * Stateless singleton command, yielding Unit, that asks to delete every chat.
 */
package com.obdelio.gptclient.application.operations.commands.chatCommands

import com.obdelio.gptclient.application.core.commands.Command

object DeleteAllChatsCommand : Command<Unit>
