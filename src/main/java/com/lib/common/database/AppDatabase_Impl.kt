/*
 * Implements AppDatabase's schema and DAO accessors for Room. createOpenHelper gives
 * RoomOpenHelper a delegate that creates the three tables on a new file, drops them on a
 * destructive migration, and validates them after migrations. The delegate also forwards create,
 * open and destructive-migration events to the callbacks registered on the builder. The DAOs are
 * built lazily against this instance, and the invalidation tracker watches the same three tables,
 * so observers of DAO queries hear about writes. clearAllTables empties every table in one
 * transaction and then compacts the database file.
 */
package com.lib.common.database

import android.database.Cursor
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.lib.common.database.dao.ConversionHistoryMessageDao
import com.lib.common.database.dao.ConversionHistoryMessageDao_Impl
import com.lib.common.database.dao.LiveGiftDao
import com.lib.common.database.dao.LiveGiftDao_Impl
import com.lib.common.database.dao.SimpleUserInfoDao
import com.lib.common.database.dao.SimpleUserInfoDao_Impl

/**
 * Room.databaseBuilder in AppDatabase finds this class by the _Impl suffix in the same package and
 * creates it by reflection, so renaming or moving it breaks getDatabase.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built on first request and then reused for the life of this database object.
     * Kotlin's lazy locks by default, so two threads asking at once still share one instance.
     */
    private val _simpleUserInfoDao: Lazy<SimpleUserInfoDao> = lazy {
        SimpleUserInfoDao_Impl(this)
    }

    private val _liveGiftDao: Lazy<LiveGiftDao> = lazy {
        LiveGiftDao_Impl(this)
    }

    private val _conversionHistoryMessageDao: Lazy<ConversionHistoryMessageDao> = lazy {
        ConversionHistoryMessageDao_Impl(this)
    }

    /**
     * Room calls this once while building the database. The returned helper opens the file only
     * when a connection is first requested, and that is when RoomOpenHelper decides whether to
     * create, migrate or just open.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 4 must match DatabaseMigrations.VERSION. A file stored at a lower version runs the
        // registered migrations, and onValidateSchema then checks the result.
        val _delegate = object : RoomOpenHelper.Delegate(4) {
                    // Runs for a new, empty file, or after dropAllTables. The column lists here
                    // must match onValidateSchema exactly, or the next migrated open fails
                    // validation.
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        // UID is the primary key, so there is one row per user id. is_ban is the
                        // column that MIGRATION_3_4 adds to older files.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `simple_user_info` (`UID` INTEGER NOT NULL, `ApStatus` INTEGER NOT NULL, `HeadImage` TEXT NOT NULL, `NickName` TEXT NOT NULL, `UserNumber` INTEGER NOT NULL, `is_ban` INTEGER NOT NULL, PRIMARY KEY(`UID`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `live_gift` (`coin` INTEGER NOT NULL, `description` TEXT NOT NULL, `gift_id` INTEGER NOT NULL, `logo` TEXT NOT NULL, `name` TEXT NOT NULL, `gift_url` TEXT NOT NULL, `show_type` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `is_cached` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`gift_id`))")
                        // onValidateSchema expects this index by name, and MIGRATION_1_2 creates
                        // it with the same name, so migrated files and fresh files compare equal.
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_live_gift_gift_id` ON `live_gift` (`gift_id`)")
                        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. The
                        // unique index below makes a second row with an existing message_id
                        // violate the constraint. The DAO's insert conflict strategy decides
                        // whether that insert fails, is ignored or replaces the old row.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `conversion_history_message_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` INTEGER NOT NULL, `sender_user_id` TEXT NOT NULL, `target_user_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `extra` TEXT NOT NULL, `send_time` INTEGER NOT NULL, `message_status` INTEGER NOT NULL, `history_model_type` INTEGER NOT NULL)")
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_conversion_history_message_table_message_id` ON `conversion_history_message_table` (`message_id`)")
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // INSERT OR REPLACE overwrites the row with the same id, so running
                        // createAllTables again never leaves two hash rows.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b55e655a15d1bad08a9f5d110c25ebd4')")
                    }

                    // RoomOpenHelper uses this when a destructive migration is allowed. All user
                    // rows in the three tables are lost. room_master_table is not dropped here,
                    // and callbacks are told through onDestructiveMigration.
                    override fun dropAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL("DROP TABLE IF EXISTS `simple_user_info`")
                        db.execSQL("DROP TABLE IF EXISTS `live_gift`")
                        db.execSQL("DROP TABLE IF EXISTS `conversion_history_message_table`")
                        // mCallbacks holds the callbacks added on the builder, such as
                        // sRoomDatabaseCallback in AppDatabase. It is null when none were added,
                        // which the check allows for.
                        val _callbacks: List<*>? = mCallbacks
                        if (_callbacks != null) {
                            var _i: Int = 0
                            val _size: Int = _callbacks.size
                            while (_i < _size) {
                                (_callbacks[_i]!! as RoomDatabase.Callback).onDestructiveMigration(db)
                                _i++
                            }
                        }
                    }

                    // Runs right after createAllTables on a brand-new file, not after a migration,
                    // so work in a callback's onCreate happens once per user file.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        val _callbacks: List<*>? = mCallbacks
                        if (_callbacks != null) {
                            var _i: Int = 0
                            val _size: Int = _callbacks.size
                            while (_i < _size) {
                                (_callbacks[_i]!! as RoomDatabase.Callback).onCreate(db)
                                _i++
                            }
                        }
                    }

                    // mDatabase is set first because the invalidation tracker sets up its
                    // bookkeeping on this connection. The callbacks run last, so their onOpen
                    // already finds change tracking in place.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                        val _callbacks: List<*>? = mCallbacks
                        if (_callbacks != null) {
                            var _i: Int = 0
                            val _size: Int = _callbacks.size
                            while (_i < _size) {
                                (_callbacks[_i]!! as RoomDatabase.Callback).onOpen(db)
                                _i++
                            }
                        }
                    }

                    // Drops leftover FTS content sync triggers before migrating
                    override fun onPreMigrate(db: SupportSQLiteDatabase) {
                        // Every trigger name is collected and the cursor is closed before any DROP
                        // runs, so sqlite_master is not changed while it is still being read.
                        val _dropFtsSyncTriggerStatements: MutableList<String> = ArrayList()
                        val _stmt: Cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
                        try {
                            while (_stmt.moveToNext()) {
                                _dropFtsSyncTriggerStatements.add(_stmt.getString(0))
                            }
                        } finally {
                            _stmt.close()
                        }
                        for (_drop in _dropFtsSyncTriggerStatements) {
                            // Only triggers with this prefix are dropped; any other trigger in the
                            // file is left in place.
                            if (_drop.startsWith("room_fts_content_sync_")) {
                                db.execSQL("DROP TRIGGER IF EXISTS " + _drop)
                            }
                        }
                    }

                    // Nothing needs recreating after migrations, since none of the three tables is
                    // an FTS table.
                    override fun onPostMigrate(db: SupportSQLiteDatabase) {
                    }

                    // Runs after migrations bring an older file up to version 4. It builds each
                    // table's expected columns, foreign keys and indices and compares them with
                    // TableInfo.read of the real file. The first mismatch returns false with an
                    // Expected/Found message, which RoomOpenHelper turns into an exception on
                    // open. For example, a simple_user_info without is_ban would read 5 columns
                    // against the 6 listed here and fail at the first table.
                    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                        val _columnsSimpleUserInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                        // Column arguments are name, SQL type, not-null flag, primary key position
                        // (1 for the key, 0 otherwise) and expected default. With no expected
                        // default, DEFAULT clauses written by the migrations do not cause a
                        // mismatch.
                        _columnsSimpleUserInfo.put("UID", TableInfo.Column("UID", "INTEGER", true, 1, null, 1))
                        _columnsSimpleUserInfo.put("ApStatus", TableInfo.Column("ApStatus", "INTEGER", true, 0, null, 1))
                        _columnsSimpleUserInfo.put("HeadImage", TableInfo.Column("HeadImage", "TEXT", true, 0, null, 1))
                        _columnsSimpleUserInfo.put("NickName", TableInfo.Column("NickName", "TEXT", true, 0, null, 1))
                        _columnsSimpleUserInfo.put("UserNumber", TableInfo.Column("UserNumber", "INTEGER", true, 0, null, 1))
                        _columnsSimpleUserInfo.put("is_ban", TableInfo.Column("is_ban", "INTEGER", true, 0, null, 1))
                        // No table has foreign keys, so these sets start empty. An extra key or
                        // index present in the file would still make the equality fail.
                        val _foreignKeysSimpleUserInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                        val _indicesSimpleUserInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                        val _infoSimpleUserInfo: TableInfo = TableInfo("simple_user_info",
                                _columnsSimpleUserInfo, _foreignKeysSimpleUserInfo, _indicesSimpleUserInfo)
                        // TableInfo.read reads the file's actual schema. A table missing from the
                        // file reads with no columns and fails the comparison.
                        val _existingSimpleUserInfo: TableInfo = TableInfo.read(db, "simple_user_info")
                        if (!_infoSimpleUserInfo.equals(_existingSimpleUserInfo)) {
                            // The message names the entity class, so a failure points at the
                            // mapping whose columns differ.
                            return RoomOpenHelper.ValidationResult(false, "simple_user_info(com.lib.common.database.entity.SimpleUserInfo).\n Expected:\n" + _infoSimpleUserInfo + "\n Found:\n" + _existingSimpleUserInfo)
                        }
                        val _columnsLiveGift: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                        _columnsLiveGift.put("coin", TableInfo.Column("coin", "INTEGER", true, 0, null, 1))
                        _columnsLiveGift.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                        _columnsLiveGift.put("gift_id", TableInfo.Column("gift_id", "INTEGER", true, 1, null, 1))
                        _columnsLiveGift.put("logo", TableInfo.Column("logo", "TEXT", true, 0, null, 1))
                        _columnsLiveGift.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                        _columnsLiveGift.put("gift_url", TableInfo.Column("gift_url", "TEXT", true, 0, null, 1))
                        _columnsLiveGift.put("show_type", TableInfo.Column("show_type", "INTEGER", true, 0, null, 1))
                        _columnsLiveGift.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, null, 1))
                        _columnsLiveGift.put("is_cached", TableInfo.Column("is_cached", "INTEGER", true, 0, null, 1))
                        _columnsLiveGift.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1))
                        val _foreignKeysLiveGift: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                        val _indicesLiveGift: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                        // Name, unique flag, column list and sort order must all match what
                        // createAllTables and MIGRATION_1_2 create.
                        _indicesLiveGift.add(TableInfo.Index("index_live_gift_gift_id", true, listOf("gift_id"),
                                listOf("ASC")))
                        val _infoLiveGift: TableInfo = TableInfo("live_gift", _columnsLiveGift, _foreignKeysLiveGift,
                                _indicesLiveGift)
                        val _existingLiveGift: TableInfo = TableInfo.read(db, "live_gift")
                        if (!_infoLiveGift.equals(_existingLiveGift)) {
                            return RoomOpenHelper.ValidationResult(false, "live_gift(com.lib.common.entity.LiveGiftBean).\n Expected:\n" + _infoLiveGift + "\n Found:\n" + _existingLiveGift)
                        }
                        val _columnsConversionHistoryMessageTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                        _columnsConversionHistoryMessageTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                                1))
                        _columnsConversionHistoryMessageTable.put("message_id", TableInfo.Column("message_id",
                                "INTEGER", true, 0, null, 1))
                        _columnsConversionHistoryMessageTable.put("sender_user_id",
                                TableInfo.Column("sender_user_id", "TEXT", true, 0, null, 1))
                        _columnsConversionHistoryMessageTable.put("target_user_id",
                                TableInfo.Column("target_user_id", "TEXT", true, 0, null, 1))
                        _columnsConversionHistoryMessageTable.put("type", TableInfo.Column("type", "INTEGER", true,
                                0, null, 1))
                        _columnsConversionHistoryMessageTable.put("content", TableInfo.Column("content", "TEXT", true,
                                0, null, 1))
                        _columnsConversionHistoryMessageTable.put("extra", TableInfo.Column("extra", "TEXT", true, 0,
                                null, 1))
                        _columnsConversionHistoryMessageTable.put("send_time", TableInfo.Column("send_time", "INTEGER",
                                true, 0, null, 1))
                        _columnsConversionHistoryMessageTable.put("message_status",
                                TableInfo.Column("message_status", "INTEGER", true, 0, null, 1))
                        _columnsConversionHistoryMessageTable.put("history_model_type",
                                TableInfo.Column("history_model_type", "INTEGER", true, 0, null, 1))
                        val _foreignKeysConversionHistoryMessageTable: HashSet<TableInfo.ForeignKey> =
                                HashSet<TableInfo.ForeignKey>(0)
                        val _indicesConversionHistoryMessageTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                        // Matches the index MIGRATION_2_3 creates under the same name on
                        // message_id.
                        _indicesConversionHistoryMessageTable.add(TableInfo.Index("index_conversion_history_message_table_message_id",
                                true, listOf("message_id"), listOf("ASC")))
                        val _infoConversionHistoryMessageTable: TableInfo =
                                TableInfo("conversion_history_message_table", _columnsConversionHistoryMessageTable,
                                _foreignKeysConversionHistoryMessageTable,
                                _indicesConversionHistoryMessageTable)
                        val _existingConversionHistoryMessageTable: TableInfo =
                                TableInfo.read(db,
                                "conversion_history_message_table")
                        if (!_infoConversionHistoryMessageTable.equals(_existingConversionHistoryMessageTable)) {
                            return RoomOpenHelper.ValidationResult(false,
                                    "conversion_history_message_table(com.lib.common.database.entity.ConversionHistoryMessage).\n Expected:\n" + _infoConversionHistoryMessageTable + "\n Found:\n" + _existingConversionHistoryMessageTable)
                        }
                        // Reached only when all three tables matched. A table in the file that
                        // isn't listed here is not checked.
                        return RoomOpenHelper.ValidationResult(true, null)
                    }
                }
        // Open callback holding the configuration and the delegate; the identity hash must equal
        // the one createAllTables stores in room_master_table.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, _delegate,
                "b55e655a15d1bad08a9f5d110c25ebd4", "b55e655a15d1bad08a9f5d110c25ebd4")
        // config.name is the per-user name passed to Room.databaseBuilder in AppDatabase, so each
        // user opens a separate file through this helper.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        // Uses the factory set on the builder. AppDatabase sets none, so Room's default
        // framework-backed factory creates the helper.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Lists the three tables whose writes notify observers of DAO queries. Both maps are empty
     * because there are no FTS shadow tables and no views to expand.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "simple_user_info", "live_gift",
                "conversion_history_message_table")
    }

    /**
     * Empties every table but keeps the schema and room_master_table. assertNotMainThread throws
     * when this is called on the main thread, unless the builder allows main-thread queries.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val _db: SupportSQLiteDatabase = openHelper.writableDatabase
        try {
            // The three DELETEs commit together or not at all. If one throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back.
            beginTransaction()
            _db.execSQL("DELETE FROM `simple_user_info`")
            _db.execSQL("DELETE FROM `live_gift`")
            _db.execSQL("DELETE FROM `conversion_history_message_table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // A full WAL checkpoint copies the log back into the main file after the transaction
            // ends, so the deletes are in the pages that VACUUM rebuilds.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction
            // open, endTransaction closed only the nested one, so compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports needing. Room
     * uses this to match converters supplied on the builder with the DAOs that use them.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(SimpleUserInfoDao::class.java, SimpleUserInfoDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(LiveGiftDao::class.java, LiveGiftDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ConversionHistoryMessageDao::class.java,
                ConversionHistoryMessageDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    /**
     * No automatic migrations exist, so upgrades rely only on the DatabaseMigrations steps added
     * in AppDatabase.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList<Migration>()
    }

    override fun simpleUserInfoDao(): SimpleUserInfoDao {
        return _simpleUserInfoDao.value
    }

    override fun liveGiftDao(): LiveGiftDao {
        return _liveGiftDao.value
    }

    /**
     * Returns the same lazy instance on every call for this database object. A database that
     * getDatabase builds for another user gets its own DAOs.
     */
    override fun conversionHistoryMessage(): ConversionHistoryMessageDao {
        return _conversionHistoryMessageDao.value
    }
}
