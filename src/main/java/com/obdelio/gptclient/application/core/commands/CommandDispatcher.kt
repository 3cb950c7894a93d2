/*
 * Sends each command to the handler injected for its exact runtime class and suspends until that
 * handler returns.
 */
package com.obdelio.gptclient.application.core.commands

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommandDispatcher @Inject constructor(
    private val handlers: Map<Class<out Command<*>>, @JvmSuppressWildcards CommandHandler<*, *>>
) {

    suspend fun <COMMAND : Command<RESULT>, RESULT> dispatch(command: COMMAND): RESULT {
        // A subclass without its own map entry finds no handler, so error throws
        // IllegalStateException.
        val handler = handlers[command::class.java] as? CommandHandler<COMMAND, RESULT>

        if (handler != null) return handler.handle(command)
        else error("Command handler for $command is not found")
    }
}
