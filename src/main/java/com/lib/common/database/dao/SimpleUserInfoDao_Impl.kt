/*
 * Stores SimpleUserInfo rows in the simple_user_info table of a RoomDatabase and reads them back.
 * Three statement adapters, built once in init, hold the SQL and the column bindings for
 * inserting, deleting by UID and updating by UID. The write methods run those adapters inside a
 * database transaction, which commits only if the adapter call returns without throwing. Reads map
 * each cursor row to a SimpleUserInfo by looking up column indexes by name. getUser does this
 * once, on demand; getAllUsers returns LiveData that reruns the query whenever the table changes.
 */
package com.lib.common.database.dao

import android.database.Cursor

import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.lib.common.database.entity.SimpleUserInfo

import java.util.concurrent.Callable

public class SimpleUserInfoDao_Impl(
  __db: RoomDatabase,
) : SimpleUserInfoDao() {
  /**
   * The one database that every adapter, query and transaction in this class goes through.
   */
  private val __db: RoomDatabase

  /**
   * INSERT OR IGNORE skips a row whose UID already exists instead of failing or replacing it; for
   * such a row insertAndReturnId yields -1 rather than a row id.
   */
  private val __insertionAdapterOfSimpleUserInfo: EntityInsertionAdapter<SimpleUserInfo>

  /**
   * Matches on UID alone, so the other fields of the object passed in play no part in which row is
   * deleted.
   */
  private val __deletionAdapterOfSimpleUserInfo: EntityDeletionOrUpdateAdapter<SimpleUserInfo>

  /**
   * UPDATE OR ABORT makes a constraint conflict abort the statement; the row to change is picked
   * by the object's UID.
   */
  private val __updateAdapterOfSimpleUserInfo: EntityDeletionOrUpdateAdapter<SimpleUserInfo>

  init {
    this.__db = __db
    this.__insertionAdapterOfSimpleUserInfo = object : EntityInsertionAdapter<SimpleUserInfo>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `simple_user_info` (`UID`,`ApStatus`,`HeadImage`,`NickName`,`UserNumber`,`is_ban`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SimpleUserInfo) {
        // Placeholder positions must follow the column list in the SQL above: 1 is UID, 2 is
        // ApStatus and so on, up to 6 for is_ban.
        statement.bindLong(1, entity.UID.toLong())
        statement.bindLong(2, entity.ApStatus.toLong())
        statement.bindString(3, entity.HeadImage)
        statement.bindString(4, entity.NickName)
        statement.bindLong(5, entity.UserNumber.toLong())
        // Stores the Boolean as an integer, 1 for true and 0 for false; the readers turn any
        // nonzero value back into true.
        val _tmp: Int = if (entity.is_ban) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
    this.__deletionAdapterOfSimpleUserInfo = object : EntityDeletionOrUpdateAdapter<SimpleUserInfo>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `simple_user_info` WHERE `UID` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SimpleUserInfo) {
        statement.bindLong(1, entity.UID.toLong())
      }
    }
    this.__updateAdapterOfSimpleUserInfo = object : EntityDeletionOrUpdateAdapter<SimpleUserInfo>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `simple_user_info` SET `UID` = ?,`ApStatus` = ?,`HeadImage` = ?,`NickName` = ?,`UserNumber` = ?,`is_ban` = ? WHERE `UID` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SimpleUserInfo) {
        statement.bindLong(1, entity.UID.toLong())
        statement.bindLong(2, entity.ApStatus.toLong())
        statement.bindString(3, entity.HeadImage)
        statement.bindString(4, entity.NickName)
        statement.bindLong(5, entity.UserNumber.toLong())
        val _tmp: Int = if (entity.is_ban) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        // The seventh placeholder fills the WHERE clause, so the row whose UID equals entity.UID
        // is rewritten, and its key is set to the same value.
        statement.bindLong(7, entity.UID.toLong())
      }
    }
  }

  public override fun getAllUsers(): LiveData<List<SimpleUserInfo>> {
    val _sql: String = "SELECT * from simple_user_info"
    // The query has no arguments, so zero bind slots are reserved.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // createLiveData watches simple_user_info and reruns the Callable after each change to that
    // table; false means the query runs outside a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("simple_user_info"), false, object :
        Callable<List<SimpleUserInfo>?> {
      // The statement must outlive every rerun of call(), so it is released only when this
      // Callable object is finalized, not after each query.
      public fun finalize() {
        _statement.release()
      }

      public override fun call(): List<SimpleUserInfo>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws instead of reading the wrong field.
          val _cursorIndexOfUID: Int = getColumnIndexOrThrow(_cursor, "UID")
          val _cursorIndexOfApStatus: Int = getColumnIndexOrThrow(_cursor, "ApStatus")
          val _cursorIndexOfHeadImage: Int = getColumnIndexOrThrow(_cursor, "HeadImage")
          val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_cursor, "NickName")
          val _cursorIndexOfUserNumber: Int = getColumnIndexOrThrow(_cursor, "UserNumber")
          val _cursorIndexOfIsBan: Int = getColumnIndexOrThrow(_cursor, "is_ban")
          // Sized to the row count; an empty table yields an empty list, not null.
          val _result: MutableList<SimpleUserInfo> = ArrayList<SimpleUserInfo>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: SimpleUserInfo
            val _tmpUID: Int
            _tmpUID = _cursor.getInt(_cursorIndexOfUID)
            val _tmpApStatus: Int
            _tmpApStatus = _cursor.getInt(_cursorIndexOfApStatus)
            val _tmpHeadImage: String
            _tmpHeadImage = _cursor.getString(_cursorIndexOfHeadImage)
            val _tmpNickName: String
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName)
            val _tmpUserNumber: Int
            _tmpUserNumber = _cursor.getInt(_cursorIndexOfUserNumber)
            val _tmpIs_ban: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsBan)
            _tmpIs_ban = _tmp != 0
            _item = SimpleUserInfo(_tmpUID,_tmpApStatus,_tmpHeadImage,_tmpNickName,_tmpUserNumber,_tmpIs_ban)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * Blocking lookup by UID that throws when no row matches, so callers must expect an exception
   * rather than null for an unknown uid.
   */
  public override fun getUser(uid: String): SimpleUserInfo {
    val _sql: String = "SELECT * FROM simple_user_info WHERE UID = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uid)
    // Refuses to run this blocking query from inside a suspending, coroutine-based transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUID: Int = getColumnIndexOrThrow(_cursor, "UID")
      val _cursorIndexOfApStatus: Int = getColumnIndexOrThrow(_cursor, "ApStatus")
      val _cursorIndexOfHeadImage: Int = getColumnIndexOrThrow(_cursor, "HeadImage")
      val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_cursor, "NickName")
      val _cursorIndexOfUserNumber: Int = getColumnIndexOrThrow(_cursor, "UserNumber")
      val _cursorIndexOfIsBan: Int = getColumnIndexOrThrow(_cursor, "is_ban")
      val _result: SimpleUserInfo
      // Only the first row is read; UID is the primary key, so at most one row can match.
      if (_cursor.moveToFirst()) {
        val _tmpUID: Int
        _tmpUID = _cursor.getInt(_cursorIndexOfUID)
        val _tmpApStatus: Int
        _tmpApStatus = _cursor.getInt(_cursorIndexOfApStatus)
        val _tmpHeadImage: String
        _tmpHeadImage = _cursor.getString(_cursorIndexOfHeadImage)
        val _tmpNickName: String
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName)
        val _tmpUserNumber: Int
        _tmpUserNumber = _cursor.getInt(_cursorIndexOfUserNumber)
        val _tmpIs_ban: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsBan)
        _tmpIs_ban = _tmp != 0
        _result = SimpleUserInfo(_tmpUID,_tmpApStatus,_tmpHeadImage,_tmpNickName,_tmpUserNumber,_tmpIs_ban)
      } else {
        // error() throws IllegalStateException; the finally block below still closes the cursor
        // and releases the statement.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.lib.common.database.entity.SimpleUserInfo>.")
      }
      return _result
    } finally {
      _cursor.close()
      // Released only after the cursor is closed, on both the success path and the throwing path.
      _statement.release()
    }
  }

  /**
   * Returns the new row id, or -1 when INSERT OR IGNORE skipped an existing UID.
   */
  public override fun insert(obj: SimpleUserInfo): Long {
    __db.assertNotSuspendingTransaction()
    // setTransactionSuccessful is reached only if the insert does not throw; otherwise
    // endTransaction rolls the work back.
    __db.beginTransaction()
    return try {
      val _result: Long = __insertionAdapterOfSimpleUserInfo.insertAndReturnId(obj)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * All rows go in under one transaction, so a failure part way rolls back the whole batch; ids
   * come back in input order, with -1 for each skipped row.
   */
  public override fun insert(obj: List<SimpleUserInfo>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    return try {
      val _result: List<Long> = __insertionAdapterOfSimpleUserInfo.insertAndReturnIdsList(obj)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(obj: SimpleUserInfo) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle returns the number of rows deleted, which this method discards.
      __deletionAdapterOfSimpleUserInfo.handle(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(obj: List<SimpleUserInfo>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Every delete in the list commits or rolls back together.
      __deletionAdapterOfSimpleUserInfo.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the number of rows changed: 1 when the UID exists, 0 when it does not.
   */
  public override fun update(obj: SimpleUserInfo): Int {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    return try {
      val _result: Int = __updateAdapterOfSimpleUserInfo.handle(obj)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(obj: List<SimpleUserInfo>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Every update in the list commits or rolls back together; the per-row counts are not
      // returned.
      __updateAdapterOfSimpleUserInfo.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the superclass's insertOrUpdate inside one transaction, so all of its writes commit
   * together or none do.
   */
  public override fun insertOrUpdate(obj: SimpleUserInfo) {
    __db.beginTransaction()
    try {
      super.insertOrUpdate(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Same as the single-object form, with the whole list handled in one transaction.
   */
  public override fun insertOrUpdate(obj: List<SimpleUserInfo>) {
    __db.beginTransaction()
    try {
      super.insertOrUpdate(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * No type converters are needed, because every column maps directly to an Int, a String or a
   * Boolean.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
