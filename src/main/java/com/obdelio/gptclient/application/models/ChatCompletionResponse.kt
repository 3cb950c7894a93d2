/*
 * Decoded by kotlinx.serialization; object needs backquotes because it is a Kotlin keyword.
 */
package com.obdelio.gptclient.application.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatCompletionResponse(
    val id: String,
    val `object`: String,
    val created: Int,
    val model: String,
    val choices: List<Choice>
)
