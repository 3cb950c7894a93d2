package com.obdelio.gptclient.database.dbModels

import com.obdelio.gptclient.database.dataStore.GPTModel

data class Chat(
    val id: Long,
    val name: String,
    val gptModel: GPTModel
)
