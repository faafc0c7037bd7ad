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
        // One database file per app package and user, named after the user signed in now
        private val DATABASE_NAME get() = AppUtils.getAppPackageName().replace(".", "_") + "_" + UserSession.getCurrentUid()

        private val sRoomDatabaseCallback = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
            }
        }

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking. @Volatile publishes the built instance to other threads, and
            // the second check inside the lock stops two threads from each building a database.
            // An instance of another user's file (before a sign-in or a change of user) is replaced.
            val name = DATABASE_NAME
            return instance?.takeIf { it.openHelper.databaseName == name } ?: synchronized(this) {
                // No destructive fallback is set, so an existing file whose version has no
                // migration path up to VERSION makes opening throw instead of wiping data.
                instance?.takeIf { it.openHelper.databaseName == name } ?: Room.databaseBuilder(context, AppDatabase::class.java, name)
                    .addCallback(sRoomDatabaseCallback)
                    .addMigrations(*DatabaseMigrations.getMigrations())
                    .build().also { instance = it }
            }
        }
    }

}
