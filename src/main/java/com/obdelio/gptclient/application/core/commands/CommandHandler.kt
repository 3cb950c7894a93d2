/*
 * Runs one command type and suspends until its RESULT is ready.
 */
package com.obdelio.gptclient.application.core.commands

interface CommandHandler<in COMMAND : Command<RESULT>, out RESULT> {
    suspend fun handle(command: COMMAND): RESULT
}
