/*
 * String constants naming three error codes, kept beside ErrorType.
 */
package com.obdelio.gptclient.core.chat

const val InvalidApiKey = "invalid_api_key"

const val InsufficientQuota = "insufficient_quota"

const val RateLimitExceeded = "rate_limit_exceeded"
