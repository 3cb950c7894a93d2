/*
 * Holds the model name, temperature and context depth used for a chat.
 */
package com.obdelio.gptclient.database.dataStore

data class ChatSettings(
    val model: String,
    val temperature: Float,
    val contextDepth: Int
)
