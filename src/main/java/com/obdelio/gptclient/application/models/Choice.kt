/*
 * Serializable model pairing a Delta with its index and a nullable finish_reason, whose snake_case
 * name matches the JSON key.
 */
package com.obdelio.gptclient.application.models

import kotlinx.serialization.Serializable

@Serializable
data class Choice(
    val delta: Delta,
    val index: Int,
    val finish_reason: String?
)
