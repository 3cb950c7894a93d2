package com.obdelio.gptclient.database.dbModels

import com.obdelio.gptclient.ui.destinations.gptClient.MessageType
import java.time.LocalDateTime

data class Message(
    val id: Long,
    val chatId: Long,
    val createTime: LocalDateTime,
    val message: String,
    val messageType: MessageType
)
