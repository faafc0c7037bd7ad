/*
 * Top-level shortcuts that fetch a DAO from the database of the user signed in now, exposed to
 * Java as static methods of AppDatabaseKt.
 */
@file:JvmName("AppDatabaseKt")

package com.lib.common.database

import app.AppContext
import com.lib.common.database.dao.ConversionHistoryMessageDao
import com.lib.common.database.dao.LiveGiftDao

fun getConversionHistoryDao(): ConversionHistoryMessageDao {
    return AppDatabase.getDatabase(AppContext.getContext()).conversionHistoryMessage()
}

fun getLiveGiftDao(): LiveGiftDao {
    return AppDatabase.getDatabase(AppContext.getContext()).liveGiftDao()
}
