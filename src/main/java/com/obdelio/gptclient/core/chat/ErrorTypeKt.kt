@file:JvmName("ErrorTypeKt")

package com.obdelio.gptclient.core.chat

const val InvalidApiKey = "invalid_api_key"
