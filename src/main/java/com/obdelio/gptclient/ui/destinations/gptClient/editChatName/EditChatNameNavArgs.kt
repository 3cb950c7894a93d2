/*
 * Navigation arguments for the edit-chat-name destination, holding one Long id.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.editChatName

data class EditChatNameNavArgs(val id: Long)
