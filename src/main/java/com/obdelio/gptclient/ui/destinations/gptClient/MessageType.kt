/*
 * Pairs each of the two message senders with the lowercase role string stored in text.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

enum class MessageType(val text: String) {
    User("user"), ChatGPT("assistant")
}
