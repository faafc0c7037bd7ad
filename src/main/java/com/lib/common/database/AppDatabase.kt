package com.lib.common.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.blankj.utilcode.util.AppUtils
import com.lib.common.database.dao.ConversionHistoryMessageDao
import com.lib.common.database.dao.LiveGiftDao
import com.lib.common.database.dao.SimpleUserInfoDao
import com.lib.common.database.entity.ConversionHistoryMessage
import com.lib.common.database.entity.SimpleUserInfo
import com.lib.common.entity.LiveGiftBean
import com.lib.common.utils.UserSession

/**
 * exportSchema is false, so no schema file is written. The version comes from
 * DatabaseMigrations.VERSION, so raising it needs a matching Migration in getMigrations().
 */
@Database(
    entities = [SimpleUserInfo::class, LiveGiftBean::class, ConversionHistoryMessage::class],
    version = DatabaseMigrations.VERSION,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun conversionHistoryMessage(): ConversionHistoryMessageDao

    abstract fun simpleUserInfoDao(): SimpleUserInfoDao

    abstract fun liveGiftDao(): LiveGiftDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        private var isFirst: Boolean = false
        // One database file per app package and user
        private val DATABASE_NAME = AppUtils.getAppPackageName().replace(".", "_") + "_" + UserSession.getCurrentUid()

        private val sRoomDatabaseCallback = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
            }
        }

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking. @Volatile publishes the built instance to other threads, and
            // the second null check inside the lock stops two threads from each building a
            // database.
            return instance ?: synchronized(this) {
                // No destructive fallback is set, so an existing file whose version has no
                // migration path up to VERSION makes opening throw instead of wiping data.
                instance ?: Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                    .addCallback(sRoomDatabaseCallback)
                    .addMigrations(*DatabaseMigrations.getMigrations())
                    .build().also { instance = it }
            }
        }
    }

}
