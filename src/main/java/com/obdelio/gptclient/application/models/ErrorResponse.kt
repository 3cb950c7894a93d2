/*
 * Serializable wrapper placing an error body's details under the key error.
 */
package com.obdelio.gptclient.application.models

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: ErrorDetails
)
