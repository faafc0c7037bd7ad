/*
 * Stores and reads ConversionHistoryMessage rows in conversion_history_message_table through Room.
 * The init block builds one statement object per write style: an abort-on-conflict insert, a
 * replace insert, a delete by id, an abort update, a replace update and a shared delete by type.
 * Each suspend write method wraps one of these in a transaction run through
 * CoroutinesRoom.execute. Each read acquires a pooled RoomSQLiteQuery, binds its arguments at
 * once, and returns a Flow whose callable re-runs the query whenever Room reports the table
 * changed. Rows are mapped to entities in the same column order the insert statements bind.
 */
package com.lib.common.database.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.lib.common.database.entity.ConversionHistoryMessage
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Unchecked casts and underscore-prefixed local names are silenced for the whole class; neither
 * changes behaviour.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ConversionHistoryMessageDao_Impl(
  __db: RoomDatabase,
) : ConversionHistoryMessageDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; it is set
   * once in init from the constructor argument of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter behind insert and insertAll; its OR ABORT clause makes a unique-constraint
   * conflict throw instead of overwriting the stored row.
   */
  private val __insertionAdapterOfConversionHistoryMessage: EntityInsertionAdapter<ConversionHistoryMessage>

  /**
   * Insert adapter behind insertOrUpdate and insertOrUpdateAll; OR REPLACE deletes any row that
   * conflicts on a unique key and writes the new one in its place.
   */
  private val __insertionAdapterOfConversionHistoryMessage_1: EntityInsertionAdapter<ConversionHistoryMessage>

  /**
   * Deletes rows matched by id alone, so every other field of the passed entity is ignored.
   */
  private val __deletionAdapterOfConversionHistoryMessage: EntityDeletionOrUpdateAdapter<ConversionHistoryMessage>

  /**
   * Update adapter with OR ABORT, used only by the single-entity update.
   */
  private val __updateAdapterOfConversionHistoryMessage: EntityDeletionOrUpdateAdapter<ConversionHistoryMessage>

  /**
   * Update adapter with OR REPLACE, used only by the list update; a clash with another row's
   * unique key removes that row rather than failing.
   */
  private val __updateAdapterOfConversionHistoryMessage_1: EntityDeletionOrUpdateAdapter<ConversionHistoryMessage>

  /**
   * Compiled once and reused across deleteByMessageType calls through acquire and release.
   */
  private val __preparedStmtOfDeleteByMessageType: SharedSQLiteStatement

  /**
   * All adapters are built here, each bound to the same database; Room compiles their SQL when
   * they are first used.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfConversionHistoryMessage = object :
        EntityInsertionAdapter<ConversionHistoryMessage>(__db) {
      // Column order here must match the bind indexes below: placeholder 1 is id and placeholder
      // 10 is history_model_type. nullif(?, 0) turns a bound id of 0 into NULL, so an entity built
      // with id 0 is inserted without an explicit key and the database supplies one. Any other id
      // is written as given, and if it matches an existing row the insert aborts.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `conversion_history_message_table` (`id`,`message_id`,`sender_user_id`,`target_user_id`,`type`,`content`,`extra`,`send_time`,`message_status`,`history_model_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ConversionHistoryMessage) {
        // Binds the fields one-to-one onto the ten placeholders; type, messageStatus and
        // historyModelType are Ints widened to Long because bindLong is the only integer binder.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.messageId)
        statement.bindString(3, entity.senderUserId)
        statement.bindString(4, entity.targetUserId)
        statement.bindLong(5, entity.type.toLong())
        statement.bindString(6, entity.content)
        statement.bindString(7, entity.extra)
        statement.bindLong(8, entity.sendTime)
        statement.bindLong(9, entity.messageStatus.toLong())
        statement.bindLong(10, entity.historyModelType.toLong())
      }
    }
    this.__insertionAdapterOfConversionHistoryMessage_1 = object :
        EntityInsertionAdapter<ConversionHistoryMessage>(__db) {
      // Same columns, nullif handling and bindings as the abort adapter; only the conflict clause
      // differs. With id 0 the row always gets a new key, so a replacement happens only when a
      // non-zero id or another unique column already exists.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `conversion_history_message_table` (`id`,`message_id`,`sender_user_id`,`target_user_id`,`type`,`content`,`extra`,`send_time`,`message_status`,`history_model_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ConversionHistoryMessage) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.messageId)
        statement.bindString(3, entity.senderUserId)
        statement.bindString(4, entity.targetUserId)
        statement.bindLong(5, entity.type.toLong())
        statement.bindString(6, entity.content)
        statement.bindString(7, entity.extra)
        statement.bindLong(8, entity.sendTime)
        statement.bindLong(9, entity.messageStatus.toLong())
        statement.bindLong(10, entity.historyModelType.toLong())
      }
    }
    this.__deletionAdapterOfConversionHistoryMessage = object :
        EntityDeletionOrUpdateAdapter<ConversionHistoryMessage>(__db) {
      // Only the key is bound; an id that matches no row deletes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `conversion_history_message_table` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ConversionHistoryMessage) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfConversionHistoryMessage = object :
        EntityDeletionOrUpdateAdapter<ConversionHistoryMessage>(__db) {
      // The WHERE placeholder is number 11 and receives the same id as placeholder 1, so the row
      // keeps its key. The update touches only a row whose id already exists and does nothing
      // otherwise.
      protected override fun createQuery(): String = "UPDATE OR ABORT `conversion_history_message_table` SET `id` = ?,`message_id` = ?,`sender_user_id` = ?,`target_user_id` = ?,`type` = ?,`content` = ?,`extra` = ?,`send_time` = ?,`message_status` = ?,`history_model_type` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ConversionHistoryMessage) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.messageId)
        statement.bindString(3, entity.senderUserId)
        statement.bindString(4, entity.targetUserId)
        statement.bindLong(5, entity.type.toLong())
        statement.bindString(6, entity.content)
        statement.bindString(7, entity.extra)
        statement.bindLong(8, entity.sendTime)
        statement.bindLong(9, entity.messageStatus.toLong())
        statement.bindLong(10, entity.historyModelType.toLong())
        // The eleventh binding feeds the WHERE clause; without it the row selector would be left
        // unbound.
        statement.bindLong(11, entity.id)
      }
    }
    this.__updateAdapterOfConversionHistoryMessage_1 = object :
        EntityDeletionOrUpdateAdapter<ConversionHistoryMessage>(__db) {
      // Binding is identical to the abort update. Under OR REPLACE, if the new values clash with a
      // different row's unique constraint, that other row is deleted first.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `conversion_history_message_table` SET `id` = ?,`message_id` = ?,`sender_user_id` = ?,`target_user_id` = ?,`type` = ?,`content` = ?,`extra` = ?,`send_time` = ?,`message_status` = ?,`history_model_type` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ConversionHistoryMessage) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.messageId)
        statement.bindString(3, entity.senderUserId)
        statement.bindString(4, entity.targetUserId)
        statement.bindLong(5, entity.type.toLong())
        statement.bindString(6, entity.content)
        statement.bindString(7, entity.extra)
        statement.bindLong(8, entity.sendTime)
        statement.bindLong(9, entity.messageStatus.toLong())
        statement.bindLong(10, entity.historyModelType.toLong())
        statement.bindLong(11, entity.id)
      }
    }
    // Kept as a shared statement because its SQL never changes with the input, unlike the IN-list
    // delete, which is rebuilt on every call.
    this.__preparedStmtOfDeleteByMessageType = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM conversion_history_message_table WHERE type = ?"
        return _query
      }
    }
  }

  /**
   * Passing true to CoroutinesRoom.execute runs the callable on Room's transaction executor. The
   * explicit begin and end pair means an OR ABORT conflict skips setTransactionSuccessful, and
   * endTransaction then rolls the insert back.
   */
  public override suspend fun insert(entity: ConversionHistoryMessage) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfConversionHistoryMessage.insert(entity)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * All rows go in one transaction. If the third of five rows conflicts, the exception skips
   * setTransactionSuccessful and the first two rows are rolled back as well.
   */
  public override suspend fun insertAll(dataList: List<ConversionHistoryMessage>) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfConversionHistoryMessage.insert(dataList)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Single-row upsert through the replace adapter; a conflict replaces the stored row instead of
   * throwing.
   */
  public override suspend fun insertOrUpdate(entity: ConversionHistoryMessage) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfConversionHistoryMessage_1.insert(entity)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Batch form of insertOrUpdate. Rows are inserted in list order, so when two entries share a key
   * the later one replaces the earlier one.
   */
  public override suspend fun insertOrUpdateAll(dataList: List<ConversionHistoryMessage>) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfConversionHistoryMessage_1.insert(dataList)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * handleMultiple runs the id delete once per array element inside a single transaction. Entities
   * whose id matches no row are skipped silently, and an empty array commits an empty transaction.
   */
  public override suspend fun delete(dataList: Array<ConversionHistoryMessage>) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __deletionAdapterOfConversionHistoryMessage.handleMultiple(dataList)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * handle runs the OR ABORT update for one entity; a unique-constraint clash thrown there rolls
   * the transaction back.
   */
  public override suspend fun update(entity: ConversionHistoryMessage) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __updateAdapterOfConversionHistoryMessage.handle(entity)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Unlike the single-entity overload, this one uses the OR REPLACE adapter. For a list, a
   * conflicting unique key removes the other row rather than failing the batch.
   */
  public override suspend fun update(dataList: List<ConversionHistoryMessage>) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __updateAdapterOfConversionHistoryMessage_1.handleMultiple(dataList)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * The IN list is built on every call because its length follows the input. For three ids the SQL
   * ends in IN (?,?,?), and the ids bind to indexes 1 to 3 in list order. The statement is
   * compiled before the transaction begins, and only its execution runs inside the transaction.
   */
  public override suspend fun deleteByMessageIds(messageId: List<Long>) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM conversion_history_message_table WHERE message_id IN (")
        val _inputSize: Int = messageId.size
        // appendPlaceholders writes one comma-separated ? per element. With an empty list it
        // writes nothing, leaving IN (), which SQLite accepts and which matches no rows.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        for (_item: Long in messageId) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Acquire and bind happen before the outer try. The inner finally ends the transaction, and the
   * outer finally returns the shared statement even if the delete throws.
   */
  public override suspend fun deleteByMessageType(type: Int) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByMessageType.acquire()
        var _argIndex: Int = 1
        // The shared statement has a single placeholder at index 1, and each call binds it again
        // before executing.
        _stmt.bindLong(_argIndex, type.toLong())
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteByMessageType.release(_stmt)
        }
      }
    })
  }

  /**
   * Room observes the table named in the array and re-runs the callable after every change to it,
   * so collectors receive a fresh full list after each write to that table through this database.
   * The false argument means the read is not wrapped in a transaction.
   */
  public override fun getAll(): Flow<List<ConversionHistoryMessage>> {
    val _sql: String = "SELECT * FROM conversion_history_message_table"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("conversion_history_message_table"), object : Callable<List<ConversionHistoryMessage>> {
      public override fun call(): List<ConversionHistoryMessage> {
        // Each run opens a new cursor over the same bound query; the finally closes it even if a
        // column lookup throws.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name once per run, so SELECT * still maps correctly
          // if the table's column order differs from the entity's. A missing column throws here
          // before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "message_id")
          val _columnIndexOfSenderUserId: Int = getColumnIndexOrThrow(_cursor, "sender_user_id")
          val _columnIndexOfTargetUserId: Int = getColumnIndexOrThrow(_cursor, "target_user_id")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_cursor, "extra")
          val _columnIndexOfSendTime: Int = getColumnIndexOrThrow(_cursor, "send_time")
          val _columnIndexOfMessageStatus: Int = getColumnIndexOrThrow(_cursor, "message_status")
          val _columnIndexOfHistoryModelType: Int = getColumnIndexOrThrow(_cursor, "history_model_type")
          // Presizing to the cursor's row count avoids regrowth; an empty table yields an empty
          // list, never null.
          val _result: MutableList<ConversionHistoryMessage> = ArrayList<ConversionHistoryMessage>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: ConversionHistoryMessage
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpMessageId: Long
            _tmpMessageId = _cursor.getLong(_columnIndexOfMessageId)
            val _tmpSenderUserId: String
            _tmpSenderUserId = _cursor.getString(_columnIndexOfSenderUserId)
            val _tmpTargetUserId: String
            _tmpTargetUserId = _cursor.getString(_columnIndexOfTargetUserId)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_columnIndexOfType)
            val _tmpContent: String
            _tmpContent = _cursor.getString(_columnIndexOfContent)
            val _tmpExtra: String
            _tmpExtra = _cursor.getString(_columnIndexOfExtra)
            val _tmpSendTime: Long
            _tmpSendTime = _cursor.getLong(_columnIndexOfSendTime)
            val _tmpMessageStatus: Int
            _tmpMessageStatus = _cursor.getInt(_columnIndexOfMessageStatus)
            val _tmpHistoryModelType: Int
            _tmpHistoryModelType = _cursor.getInt(_columnIndexOfHistoryModelType)
            // Constructor arguments follow the same field order the insert statements bind, from
            // id through historyModelType.
            _item = ConversionHistoryMessage(_tmpId,_tmpMessageId,_tmpSenderUserId,_tmpTargetUserId,_tmpType,_tmpContent,_tmpExtra,_tmpSendTime,_tmpMessageStatus,_tmpHistoryModelType)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Hands the pooled query back once the flow's callable is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The message id is bound once, when the flow is created, so each different messageId needs its
   * own flow.
   */
  public override fun getAutoGenerateIdByMessageId(messageId: Long): Flow<Long> {
    // IN with a single placeholder behaves like an equality test on message_id.
    val _sql: String = "SELECT id FROM conversion_history_message_table WHERE message_id IN (?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, messageId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("conversion_history_message_table"), object : Callable<Long> {
      public override fun call(): Long {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Long
          // Only the first row is read, and the query has no ORDER BY, so when several rows share
          // the message id SQLite decides which one comes first. With no match the flow emits 0L
          // rather than failing, so callers must treat 0 as not found.
          if (_cursor.moveToFirst()) {
            val _tmp: Long
            _tmp = _cursor.getLong(0)
            _result = _tmp
          } else {
            _result = 0L
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Hands the pooled query back once the flow's callable is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Placeholders and bindings are fixed at call time. For ids [7, 9] the query ends in IN (?,?),
   * with 7 at index 1 and 9 at index 2.
   */
  public override fun getListBy(messageIds: List<Long>): Flow<List<ConversionHistoryMessage>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM conversion_history_message_table WHERE message_id IN (")
    val _inputSize: Int = messageIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The argument count passed to acquire is the list length, matching the number of placeholders
    // written above.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (_item: Long in messageIds) {
      _statement.bindLong(_argIndex, _item)
      _argIndex++
    }
    return CoroutinesRoom.createFlow(__db, false, arrayOf("conversion_history_message_table"), object : Callable<List<ConversionHistoryMessage>> {
      public override fun call(): List<ConversionHistoryMessage> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "message_id")
          val _columnIndexOfSenderUserId: Int = getColumnIndexOrThrow(_cursor, "sender_user_id")
          val _columnIndexOfTargetUserId: Int = getColumnIndexOrThrow(_cursor, "target_user_id")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_cursor, "extra")
          val _columnIndexOfSendTime: Int = getColumnIndexOrThrow(_cursor, "send_time")
          val _columnIndexOfMessageStatus: Int = getColumnIndexOrThrow(_cursor, "message_status")
          val _columnIndexOfHistoryModelType: Int = getColumnIndexOrThrow(_cursor, "history_model_type")
          val _result: MutableList<ConversionHistoryMessage> = ArrayList<ConversionHistoryMessage>(_cursor.count)
          // Rows come back in SQLite's order; the query has no ORDER BY, so the result need not
          // follow the order of messageIds.
          while (_cursor.moveToNext()) {
            val _item_1: ConversionHistoryMessage
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpMessageId: Long
            _tmpMessageId = _cursor.getLong(_columnIndexOfMessageId)
            val _tmpSenderUserId: String
            _tmpSenderUserId = _cursor.getString(_columnIndexOfSenderUserId)
            val _tmpTargetUserId: String
            _tmpTargetUserId = _cursor.getString(_columnIndexOfTargetUserId)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_columnIndexOfType)
            val _tmpContent: String
            _tmpContent = _cursor.getString(_columnIndexOfContent)
            val _tmpExtra: String
            _tmpExtra = _cursor.getString(_columnIndexOfExtra)
            val _tmpSendTime: Long
            _tmpSendTime = _cursor.getLong(_columnIndexOfSendTime)
            val _tmpMessageStatus: Int
            _tmpMessageStatus = _cursor.getInt(_columnIndexOfMessageStatus)
            val _tmpHistoryModelType: Int
            _tmpHistoryModelType = _cursor.getInt(_columnIndexOfHistoryModelType)
            _item_1 = ConversionHistoryMessage(_tmpId,_tmpMessageId,_tmpSenderUserId,_tmpTargetUserId,_tmpType,_tmpContent,_tmpExtra,_tmpSendTime,_tmpMessageStatus,_tmpHistoryModelType)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Hands the pooled query back once the flow's callable is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Fetches the conversation in both directions, newest send_time first. With sender a and target
   * b, rows sent from a to b and from b to a both match.
   */
  public override fun getAll(senderUserId: String, targetUserId: String): Flow<List<ConversionHistoryMessage>> {
    val _sql: String = "SELECT * FROM conversion_history_message_table WHERE (sender_user_id = ? AND target_user_id = ?) OR (sender_user_id = ? AND target_user_id = ?) ORDER BY send_time DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
    var _argIndex: Int = 1
    // Bindings 3 and 4 swap the two ids so the second parenthesised clause selects the reverse
    // direction. Binding them in the same order as 1 and 2 would return only one side of the
    // conversation.
    _statement.bindString(_argIndex, senderUserId)
    _argIndex = 2
    _statement.bindString(_argIndex, targetUserId)
    _argIndex = 3
    _statement.bindString(_argIndex, targetUserId)
    _argIndex = 4
    _statement.bindString(_argIndex, senderUserId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("conversion_history_message_table"), object : Callable<List<ConversionHistoryMessage>> {
      public override fun call(): List<ConversionHistoryMessage> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "message_id")
          val _columnIndexOfSenderUserId: Int = getColumnIndexOrThrow(_cursor, "sender_user_id")
          val _columnIndexOfTargetUserId: Int = getColumnIndexOrThrow(_cursor, "target_user_id")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_cursor, "extra")
          val _columnIndexOfSendTime: Int = getColumnIndexOrThrow(_cursor, "send_time")
          val _columnIndexOfMessageStatus: Int = getColumnIndexOrThrow(_cursor, "message_status")
          val _columnIndexOfHistoryModelType: Int = getColumnIndexOrThrow(_cursor, "history_model_type")
          val _result: MutableList<ConversionHistoryMessage> = ArrayList<ConversionHistoryMessage>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: ConversionHistoryMessage
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpMessageId: Long
            _tmpMessageId = _cursor.getLong(_columnIndexOfMessageId)
            val _tmpSenderUserId: String
            _tmpSenderUserId = _cursor.getString(_columnIndexOfSenderUserId)
            val _tmpTargetUserId: String
            _tmpTargetUserId = _cursor.getString(_columnIndexOfTargetUserId)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_columnIndexOfType)
            val _tmpContent: String
            _tmpContent = _cursor.getString(_columnIndexOfContent)
            val _tmpExtra: String
            _tmpExtra = _cursor.getString(_columnIndexOfExtra)
            val _tmpSendTime: Long
            _tmpSendTime = _cursor.getLong(_columnIndexOfSendTime)
            val _tmpMessageStatus: Int
            _tmpMessageStatus = _cursor.getInt(_columnIndexOfMessageStatus)
            val _tmpHistoryModelType: Int
            _tmpHistoryModelType = _cursor.getInt(_columnIndexOfHistoryModelType)
            _item = ConversionHistoryMessage(_tmpId,_tmpMessageId,_tmpSenderUserId,_tmpTargetUserId,_tmpType,_tmpContent,_tmpExtra,_tmpSendTime,_tmpMessageStatus,_tmpHistoryModelType)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Hands the pooled query back once the flow's callable is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Uses the same two-way filter as getAll(senderUserId, targetUserId), but ordered by id and
   * paged. With limit 20 and offset 40 the flow emits rows 41 to 60 of the id-descending order,
   * the third page of twenty. Each page flow also re-queries on table changes, so an insert can
   * shift which rows fall on a given page.
   */
  public override fun getPageList(
    senderUserId: String,
    targetUserId: String,
    limit: Int,
    offset: Int,
  ): Flow<List<ConversionHistoryMessage>> {
    // Paging follows descending id order rather than send_time, so page contents can differ from
    // getAll's time ordering when ids and send times do not rise together.
    val _sql: String = "SELECT * FROM conversion_history_message_table WHERE (sender_user_id = ? AND target_user_id = ?) OR (sender_user_id = ? AND target_user_id = ?) ORDER BY id DESC LIMIT ? OFFSET ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 6)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, senderUserId)
    _argIndex = 2
    _statement.bindString(_argIndex, targetUserId)
    _argIndex = 3
    _statement.bindString(_argIndex, targetUserId)
    _argIndex = 4
    _statement.bindString(_argIndex, senderUserId)
    _argIndex = 5
    // limit and offset are bound as integers at positions 5 and 6; in SQLite a negative LIMIT
    // means no upper bound.
    _statement.bindLong(_argIndex, limit.toLong())
    _argIndex = 6
    _statement.bindLong(_argIndex, offset.toLong())
    return CoroutinesRoom.createFlow(__db, false, arrayOf("conversion_history_message_table"), object : Callable<List<ConversionHistoryMessage>> {
      public override fun call(): List<ConversionHistoryMessage> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "message_id")
          val _columnIndexOfSenderUserId: Int = getColumnIndexOrThrow(_cursor, "sender_user_id")
          val _columnIndexOfTargetUserId: Int = getColumnIndexOrThrow(_cursor, "target_user_id")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_cursor, "extra")
          val _columnIndexOfSendTime: Int = getColumnIndexOrThrow(_cursor, "send_time")
          val _columnIndexOfMessageStatus: Int = getColumnIndexOrThrow(_cursor, "message_status")
          val _columnIndexOfHistoryModelType: Int = getColumnIndexOrThrow(_cursor, "history_model_type")
          val _result: MutableList<ConversionHistoryMessage> = ArrayList<ConversionHistoryMessage>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: ConversionHistoryMessage
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpMessageId: Long
            _tmpMessageId = _cursor.getLong(_columnIndexOfMessageId)
            val _tmpSenderUserId: String
            _tmpSenderUserId = _cursor.getString(_columnIndexOfSenderUserId)
            val _tmpTargetUserId: String
            _tmpTargetUserId = _cursor.getString(_columnIndexOfTargetUserId)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_columnIndexOfType)
            val _tmpContent: String
            _tmpContent = _cursor.getString(_columnIndexOfContent)
            val _tmpExtra: String
            _tmpExtra = _cursor.getString(_columnIndexOfExtra)
            val _tmpSendTime: Long
            _tmpSendTime = _cursor.getLong(_columnIndexOfSendTime)
            val _tmpMessageStatus: Int
            _tmpMessageStatus = _cursor.getInt(_columnIndexOfMessageStatus)
            val _tmpHistoryModelType: Int
            _tmpHistoryModelType = _cursor.getInt(_columnIndexOfHistoryModelType)
            _item = ConversionHistoryMessage(_tmpId,_tmpMessageId,_tmpSenderUserId,_tmpTargetUserId,_tmpType,_tmpContent,_tmpExtra,_tmpSendTime,_tmpMessageStatus,_tmpHistoryModelType)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Hands the pooled query back once the flow's callable is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Reports the type converters this DAO depends on. The list is empty because every column maps
   * directly to Long, Int or String.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
