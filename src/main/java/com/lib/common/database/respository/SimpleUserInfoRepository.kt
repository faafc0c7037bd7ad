/*
 * Wraps SimpleUserInfoDao in a BaseRepository and passes getAllUsers through unchanged as
 * LiveData. The top-level factory builds a new repository on each call, over the database that
 * AppDatabase.getDatabase returns for the application context.
 */
package com.lib.common.database.respository

import app.AppContext
import com.lib.common.database.AppDatabase
import com.lib.common.database.base.BaseRepository
import com.lib.common.database.dao.SimpleUserInfoDao
import com.lib.common.database.entity.SimpleUserInfo

/**
 * Suspending access to simple_user_info; each call runs on Dispatchers.IO (see BaseRepository).
 */
class SimpleUserInfoRepository(private val dao: SimpleUserInfoDao) :
    BaseRepository<SimpleUserInfo, SimpleUserInfoDao>(dao) {

    fun getAllUsers() = dao.getAllUsers()
}

/**
 * Repository over the current user's database.
 */
fun simpleUserInfoRepository(): SimpleUserInfoRepository =
    SimpleUserInfoRepository(AppDatabase.getDatabase(AppContext.getContext()).simpleUserInfoDao())
