package com.obdelio.gptclient.database.dbManager

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.obdelio.gptclient.database.converters.LocalDateTimeConverter
import com.obdelio.gptclient.database.dao.ChatDao
import com.obdelio.gptclient.database.dao.MessageDao
import com.obdelio.gptclient.database.dbModels.Chat
import com.obdelio.gptclient.database.dbModels.Message

/**Основной интерфейс класс к базе данных. */
@Database(entities = [Chat::class, Message::class], version = 1, exportSchema = false)
@TypeConverters(LocalDateTimeConverter::class)
abstract class GPTClientApplicationDatabase : RoomDatabase() {

    /** Реализация [ChatDao]. */
    abstract fun chatDao(): ChatDao

    /**Реализация [MessageDao]. */
    abstract fun messageDao(): MessageDao


}
