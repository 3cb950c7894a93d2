/*
 * Room row for the chat table; with autoGenerate, an id of 0 on insert lets the database assign
 * one.
 */
package com.obdelio.gptclient.database.dbModels

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obdelio.gptclient.database.dataStore.GPTModel

@Entity(tableName = "chat")
data class Chat(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val name: String,
    val gptModel: GPTModel
)
