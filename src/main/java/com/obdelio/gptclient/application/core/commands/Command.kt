/*
 * Marks a command whose dispatch yields a RESULT.
 */
package com.obdelio.gptclient.application.core.commands

interface Command<out RESULT>
