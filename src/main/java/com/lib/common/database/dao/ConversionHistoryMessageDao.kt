/*
 * Declares the Room operations on the locally stored chat messages: plain and replacing inserts,
 * updates, deletes by entity, message id or type, and reads. Writes suspend; reads return Flow, so
 * a collector gets a fresh list each time the table changes. Conversation reads match messages in
 * both directions between two users.
 */
package com.lib.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lib.common.database.entity.ConversionHistoryMessage
import kotlinx.coroutines.flow.Flow

/**
 * Chat history kept on the device (conversion_history_message_table); implemented by
 * ConversionHistoryMessageDao_Impl.
 */
@Dao
interface ConversionHistoryMessageDao {

    @Insert
    suspend fun insert(entity: ConversionHistoryMessage)

    @Insert
    suspend fun insertAll(dataList: List<ConversionHistoryMessage>)

    /**
     * REPLACE deletes a row whose unique key clashes and stores the new one, while plain insert
     * aborts on such a clash.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entity: ConversionHistoryMessage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateAll(dataList: List<ConversionHistoryMessage>)

    @Delete
    suspend fun delete(dataList: Array<ConversionHistoryMessage>)

    @Update
    suspend fun update(entity: ConversionHistoryMessage)

    /**
     * With REPLACE, an update whose new values clash with another row's unique key replaces that
     * row instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(dataList: List<ConversionHistoryMessage>)

    @Query("DELETE FROM conversion_history_message_table WHERE message_id IN (:messageId)")
    suspend fun deleteByMessageIds(messageId: List<Long>)

    @Query("DELETE FROM conversion_history_message_table WHERE type = :type")
    suspend fun deleteByMessageType(type: Int)

    @Query("SELECT * FROM conversion_history_message_table")
    fun getAll(): Flow<List<ConversionHistoryMessage>>

    @Query("SELECT id FROM conversion_history_message_table WHERE message_id IN (:messageId)")
    fun getAutoGenerateIdByMessageId(messageId: Long): Flow<Long>

    @Query("SELECT * FROM conversion_history_message_table WHERE message_id IN (:messageIds)")
    fun getListBy(messageIds: List<Long>): Flow<List<ConversionHistoryMessage>>

    /**
     * Matches both directions, so swapping the two user ids returns the same list, newest
     * send_time first.
     */
    @Query("SELECT * FROM conversion_history_message_table WHERE (sender_user_id = :senderUserId AND target_user_id = :targetUserId) OR (sender_user_id = :targetUserId AND target_user_id = :senderUserId) ORDER BY send_time DESC")
    fun getAll(senderUserId: String, targetUserId: String): Flow<List<ConversionHistoryMessage>>

    /**
     * Pages by row id, not send_time; with limit 20, the third page uses offset 40 and returns
     * rows 41 to 60 counted from the highest id.
     */
    @Query("SELECT * FROM conversion_history_message_table WHERE (sender_user_id = :senderUserId AND target_user_id = :targetUserId) OR (sender_user_id = :targetUserId AND target_user_id = :senderUserId) ORDER BY id DESC LIMIT :limit OFFSET :offset")
    fun getPageList(senderUserId: String, targetUserId: String, limit: Int, offset: Int): Flow<List<ConversionHistoryMessage>>
}
