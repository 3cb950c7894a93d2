/*
 * Serializable wrapper for one content string, which may be JSON null.
 */
package com.obdelio.gptclient.application.models

import kotlinx.serialization.Serializable

@Serializable
data class Delta(
    val content: String?
)
