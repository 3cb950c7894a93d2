/*
 * Role and content message that Moshi maps to same-named JSON keys.
 */
package com.obdelio.gptclient.application.models

import com.squareup.moshi.Json

import java.io.Serializable

data class RequestMessage(
    @Json(name = "role")
    val role: String,
    @Json(name = "content")
    val content: String
) : Serializable
