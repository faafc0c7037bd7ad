/*
 * Implements LiveGiftDao on a RoomDatabase. Three statement adapters handle insert, delete and
 * update; insert and update share bindAll, so both bind the ten columns in one order, and readGift
 * turns a cursor row back into a LiveGiftBean. Every write opens a transaction, marks it
 * successful only after the statement returns and always ends it, so an exception rolls the change
 * back. Reads give back their cursor and pooled query in finally.
 */
package com.lib.common.database.dao

import android.database.Cursor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.lib.common.entity.LiveGiftBean

/**
 * Room DAO implementation for live_gift. Entity fields bind to columns in a fixed order: coin,
 * description, gift_id, logo, name, gift_url, show_type, category_id, is_cached, sort.
 */
public class LiveGiftDao_Impl(
  __db: RoomDatabase,
) : LiveGiftDao() {
  private val __db: RoomDatabase

  private val __insertionAdapterOfLiveGiftBean: EntityInsertionAdapter<LiveGiftBean>

  /**
   * Deletes by gift_id alone, so only the key of the passed bean matters.
   */
  private val __deletionAdapterOfLiveGiftBean: EntityDeletionOrUpdateAdapter<LiveGiftBean>

  /**
   * UPDATE OR REPLACE means changing a gift's gift_id to one another row holds deletes that other
   * row instead of failing.
   */
  private val __updateAdapterOfLiveGiftBean: EntityDeletionOrUpdateAdapter<LiveGiftBean>

  init {
    this.__db = __db
    this.__insertionAdapterOfLiveGiftBean = object : EntityInsertionAdapter<LiveGiftBean>(__db) {
      // INSERT OR IGNORE skips a gift whose gift_id is already stored; the id reported is then -1.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `live_gift` (`coin`,`description`,`gift_id`,`logo`,`name`,`gift_url`,`show_type`,`category_id`,`is_cached`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Fills slots 1 to 10 in the column order of the insert query.
      protected override fun bind(statement: SupportSQLiteStatement, entity: LiveGiftBean) {
        bindAll(statement, entity)
      }
    }
    this.__deletionAdapterOfLiveGiftBean = object : EntityDeletionOrUpdateAdapter<LiveGiftBean>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `live_gift` WHERE `gift_id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: LiveGiftBean) {
        // The delete query has a single slot, the key.
        statement.bindLong(1, entity.giftId.toLong())
      }
    }
    this.__updateAdapterOfLiveGiftBean = object : EntityDeletionOrUpdateAdapter<LiveGiftBean>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `live_gift` SET `coin` = ?,`description` = ?,`gift_id` = ?,`logo` = ?,`name` = ?,`gift_url` = ?,`show_type` = ?,`category_id` = ?,`is_cached` = ?,`sort` = ? WHERE `gift_id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: LiveGiftBean) {
        // Slots 1 to 10 are the SET values, in the same order as the insert columns.
        bindAll(statement, entity)
        // Slot 11 picks the row by its key.
        statement.bindLong(11, entity.giftId.toLong())
      }
    }
  }

  /**
   * Shared by insert and update; a column added to both queries needs its slot here, and the
   * update's key slot then moves from 11 to 12.
   */
  private fun bindAll(statement: SupportSQLiteStatement, entity: LiveGiftBean) {
    statement.bindLong(1, entity.coin.toLong())
    statement.bindString(2, entity.description)
    statement.bindLong(3, entity.giftId.toLong())
    statement.bindString(4, entity.logo)
    statement.bindString(5, entity.name)
    statement.bindString(6, entity.giftUrl)
    statement.bindLong(7, entity.showType.toLong())
    statement.bindLong(8, entity.categoryId.toLong())
    // SQLite has no boolean type, so the flag is stored as 1 or 0.
    statement.bindLong(9, if (entity.isCached) 1L else 0L)
    statement.bindLong(10, entity.sort.toLong())
  }

  /**
   * Takes column indexes looked up once per query, so each row is read by position instead of by
   * name; any nonzero is_cached reads as true.
   */
  private fun readGift(
    cursor: Cursor,
    coin: Int,
    description: Int,
    giftId: Int,
    logo: Int,
    name: Int,
    giftUrl: Int,
    showType: Int,
    categoryId: Int,
    isCached: Int,
    sort: Int,
  ): LiveGiftBean = LiveGiftBean(
    coin = cursor.getInt(coin),
    description = cursor.getString(description),
    giftId = cursor.getInt(giftId),
    logo = cursor.getString(logo),
    name = cursor.getString(name),
    giftUrl = cursor.getString(giftUrl),
    showType = cursor.getInt(showType),
    categoryId = cursor.getInt(categoryId),
    isCached = cursor.getInt(isCached) != 0,
    sort = cursor.getInt(sort),
  )

  public override fun getAllGift(): List<LiveGiftBean> {
    val _sql: String = "SELECT * FROM live_gift ORDER BY sort ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Throws IllegalStateException when called from a coroutine context inherited from a
    // suspending transaction without being inside it.
    __db.assertNotSuspendingTransaction()
    // No cancellation signal is passed, so the query runs to the end once started.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Indexes come from column names, so the order of SELECT * does not matter; a missing column
      // throws here.
      val _cursorIndexOfCoin: Int = getColumnIndexOrThrow(_cursor, "coin")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfGiftId: Int = getColumnIndexOrThrow(_cursor, "gift_id")
      val _cursorIndexOfLogo: Int = getColumnIndexOrThrow(_cursor, "logo")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfGiftUrl: Int = getColumnIndexOrThrow(_cursor, "gift_url")
      val _cursorIndexOfShowType: Int = getColumnIndexOrThrow(_cursor, "show_type")
      val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_cursor, "category_id")
      val _cursorIndexOfIsCached: Int = getColumnIndexOrThrow(_cursor, "is_cached")
      val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_cursor, "sort")
      // Sized to the row count; an empty table gives an empty list, never null.
      val _result: MutableList<LiveGiftBean> = ArrayList<LiveGiftBean>(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(readGift(_cursor, _cursorIndexOfCoin, _cursorIndexOfDescription, _cursorIndexOfGiftId,
            _cursorIndexOfLogo, _cursorIndexOfName, _cursorIndexOfGiftUrl, _cursorIndexOfShowType,
            _cursorIndexOfCategoryId, _cursorIndexOfIsCached, _cursorIndexOfSort))
      }
      return _result
    } finally {
      // Runs even when reading throws, so the cursor is closed and the query goes back to Room's
      // pool.
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getAllGiftIds(): List<Int> {
    val _sql: String = "SELECT gift_id FROM live_gift"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: MutableList<Int> = ArrayList<Int>(_cursor.count)
      while (_cursor.moveToNext()) {
        // The query selects one column, so index 0 is gift_id.
        _result.add(_cursor.getInt(0))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * One placeholder per id; an empty list deletes nothing and runs no statement.
   */
  public override fun deleteGiftsByIds(giftIds: List<Int>) {
    if (giftIds.isEmpty()) return
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM live_gift WHERE gift_id IN (")
    // Example: ids [3, 7, 9] build "DELETE FROM live_gift WHERE gift_id IN (?,?,?)" and bind 3, 7
    // and 9 to slots 1, 2 and 3.
    appendPlaceholders(_stringBuilder, giftIds.size)
    _stringBuilder.append(")")
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_stringBuilder.toString())
    var _argIndex: Int = 1
    for (_item: Int in giftIds) {
      _stmt.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    // The delete runs in its own transaction, so a failure leaves the table unchanged.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insert(obj: LiveGiftBean): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    return try {
      // gift_id is an integer primary key and so the rowid, so a stored gift returns its own id:
      // inserting gift 12 returns 12.
      val _result: Long = __insertionAdapterOfLiveGiftBean.insertAndReturnId(obj)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insert(obj: List<LiveGiftBean>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    return try {
      // One id per bean in list order, -1 for each duplicate skipped; all rows commit together or
      // none do.
      val _result: List<Long> = __insertionAdapterOfLiveGiftBean.insertAndReturnIdsList(obj)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(obj: LiveGiftBean) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // A gift_id with no row deletes nothing and raises no error.
      __deletionAdapterOfLiveGiftBean.handle(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(obj: List<LiveGiftBean>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deletionAdapterOfLiveGiftBean.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(obj: LiveGiftBean): Int {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    return try {
      // The count of changed rows: 0 when no row has that gift_id, otherwise 1.
      val _result: Int = __updateAdapterOfLiveGiftBean.handle(obj)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(obj: List<LiveGiftBean>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Runs the update for each bean in turn inside the one transaction; the row counts are not
      // returned.
      __updateAdapterOfLiveGiftBean.handleMultiple(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The inherited insert-then-update runs inside one transaction.
   */
  public override fun insertOrUpdate(obj: LiveGiftBean) {
    // An exception inside super skips setTransactionSuccessful, so neither the insert nor the
    // update is kept.
    __db.beginTransaction()
    try {
      super.insertOrUpdate(obj)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The whole list is one transaction, so one failing bean undoes the changes of all the others.
   */
  public override fun insertOrUpdate(objList: List<LiveGiftBean>) {
    __db.beginTransaction()
    try {
      super.insertOrUpdate(objList)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public companion object {
    /**
     * Every column is a plain number or text, so no type converters are listed.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
