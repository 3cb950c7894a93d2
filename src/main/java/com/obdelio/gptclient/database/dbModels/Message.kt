/*
 * Room row for the message table; chatId refers to a Chat id by value only, since this entity
 * declares no foreign key.
 */
package com.obdelio.gptclient.database.dbModels

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obdelio.gptclient.ui.destinations.gptClient.MessageType
import java.time.LocalDateTime

@Entity(tableName = "message")
data class Message(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val chatId: Long,
    val createTime: LocalDateTime,
    val message: String,
    val messageType: MessageType
)
