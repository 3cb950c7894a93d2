/*
 * Failure categories passed to onErrorChange callbacks, such as ChatService's.
 */
package com.obdelio.gptclient.core.chat

enum class ErrorType {
    Network,
    NoTokens,
    Limit,
    Server,
    ApiKey,
}
