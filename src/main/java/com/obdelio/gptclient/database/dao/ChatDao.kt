/*
 * Room access to the chat table; reads are Flows that re-emit when the table changes, and writes
 * are suspend functions.
 */
package com.obdelio.gptclient.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obdelio.gptclient.database.dbModels.Chat
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatDao {
    @Query("SELECT * from chat ORDER BY id DESC")
    fun getAll(): Flow<List<Chat>>

    @Query("SELECT * from chat WHERE id = :id")
    fun getById(id: Long): Flow<Chat>

    /**
     * On an id clash REPLACE deletes the old row and inserts this one; the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(chat: Chat): Long

    @Query("DELETE FROM chat WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    @Query("DELETE FROM chat")
    suspend fun deleteAll()

    @Query("UPDATE chat SET name = :name WHERE id = :id")
    suspend fun updateName(name: String, id: Long)
}
