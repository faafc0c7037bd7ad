/*
 * Holds the schema version and the hand-written steps that carry an older per-user database file
 * up to it. AppDatabase passes getMigrations to the Room builder, Room runs the steps in order
 * from the file's stored version, and the result is then checked against the expected tables.
 */
package com.lib.common.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * Must match the version the open helper delegate is built with. Raising it without a step
     * from the previous version makes opening an older file fail.
     */
    const val VERSION = 4
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("""CREATE TABLE IF NOT EXISTS live_gift (
    gift_id INTEGER PRIMARY KEY NOT NULL DEFAULT 0,
    coin INTEGER NOT NULL DEFAULT 0,
    logo TEXT NOT NULL DEFAULT '',
    description TEXT  NOT NULL DEFAULT '',
    name TEXT  NOT NULL DEFAULT '',
    gift_url TEXT NOT NULL DEFAULT '',
    show_type INTEGER NOT NULL DEFAULT 0,
    category_id INTEGER NOT NULL DEFAULT 0,
    is_cached INTEGER NOT NULL DEFAULT 0,
    sort INTEGER NOT NULL DEFAULT 0
)""")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_live_gift_gift_id ON live_gift (gift_id)")
        }
    }

    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("""CREATE TABLE IF NOT EXISTS conversion_history_message_table (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0,
    `message_id` INTEGER NOT NULL DEFAULT 0,
    `sender_user_id` TEXT NOT NULL DEFAULT '0',
    `target_user_id` TEXT NOT NULL DEFAULT '0',
    `type` INTEGER NOT NULL DEFAULT 0,
    `content` TEXT NOT NULL DEFAULT '',
    `extra` TEXT NOT NULL DEFAULT '',
    `send_time` INTEGER NOT NULL DEFAULT 0,
    `message_status` INTEGER NOT NULL DEFAULT 0,
    `history_model_type` INTEGER NOT NULL DEFAULT 0
)""")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_conversion_history_message_table_message_id ON conversion_history_message_table (message_id)")
        }
    }

    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite allows adding a NOT NULL column only with a non-null default. The 0 also
            // fills is_ban for every existing row.
            db.execSQL("ALTER TABLE simple_user_info ADD COLUMN is_ban INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Room chains steps by version: a file at version 1 runs 1 to 2, 2 to 3, then 3 to 4, and one
     * already at 4 runs none.
     */
    fun getMigrations(): Array<Migration> {
        return arrayOf(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
    }
}
