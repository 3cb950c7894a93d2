/*
 * A command with no data, so a single shared instance serves every request.
 */
package com.obdelio.gptclient.application.operations.commands.messageCommands

import com.obdelio.gptclient.application.core.commands.Command

object DeleteEmptyMessageCommand : Command<Unit>
