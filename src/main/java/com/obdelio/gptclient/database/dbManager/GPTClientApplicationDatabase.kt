package com.obdelio.gptclient.database.dbManager

import androidx.room.RoomDatabase
import com.obdelio.gptclient.database.dao.ChatDao
import com.obdelio.gptclient.database.dao.MessageDao

/**Основной интерфейс класс к базе данных. */
abstract class GPTClientApplicationDatabase : RoomDatabase() {

    /** Реализация [ChatDao]. */
    abstract fun chatDao(): ChatDao

    /**Реализация [MessageDao]. */
    abstract fun messageDao(): MessageDao


}
