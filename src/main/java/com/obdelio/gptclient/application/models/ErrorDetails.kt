/*
 * Serializable error payload: message and type are required strings, while param and code may be
 * null.
 */
package com.obdelio.gptclient.application.models

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetails(
    val message: String,
    val type: String,
    val param: String?,
    val code: String?
)
