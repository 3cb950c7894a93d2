/*
 * Room access to a chat's message rows; reads are Flows ordered by ascending id.
 */
package com.obdelio.gptclient.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.obdelio.gptclient.database.dbModels.Message
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {
    @Query("SELECT * from message WHERE chatId = :chatId ORDER BY id ASC")
    fun getMessagesByChatId(chatId: Long): Flow<List<Message>>

    /**
     * Takes the newest contextDepth messages by id, then puts them oldest first; ids 1 to 5 with
     * depth 2 yield 4, 5.
     */
    @Query("""
        SELECT * 
        FROM (SELECT * FROM message WHERE chatId = :chatId ORDER BY id DESC LIMIT :contextDepth) 
        ORDER BY id ASC
    """)
    fun getContextMessagesByChatId(chatId: Long, contextDepth: Int): Flow<List<Message>>

    @Insert
    suspend fun insert(message: Message): Long

    @Query("DELETE FROM message WHERE message = :message")
    suspend fun deleteEmptyMessage(message: String = "")

    /**
     * Appends to the stored text with SQL concatenation instead of overwriting it.
     */
    @Query("UPDATE message SET message = message || :message WHERE id = :id")
    suspend fun update(message: String, id: Long)
}
