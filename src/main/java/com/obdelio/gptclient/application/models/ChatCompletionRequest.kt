/*
 * Request body holding the model, the message list, the temperature and the stream flag; Moshi's
 * @Json names fix the JSON keys.
 */
package com.obdelio.gptclient.application.models

import com.squareup.moshi.Json
import java.io.Serializable

data class ChatCompletionRequest(
    @Json(name = "model")
    val model: String,
    @Json(name = "messages")
    val messages: List<RequestMessage>,
    @Json(name = "temperature")
    val temperature: Float,
    @Json(name = "stream")
    val stream: Boolean
) : Serializable
