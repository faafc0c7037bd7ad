/*
 * Adds two reads on simple_user_info to BaseDao: getAllUsers returns LiveData that Room refreshes
 * whenever the table changes, and getUser is a blocking lookup of a single row by UID.
 */
package com.lib.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.lib.common.database.base.BaseDao
import com.lib.common.database.entity.SimpleUserInfo

/**
 * Short user records (name, avatar, online state) shown in chat lists; implemented by
 * SimpleUserInfoDao_Impl.
 */
@Dao
abstract class SimpleUserInfoDao : BaseDao<SimpleUserInfo>() {

    @Query("SELECT * from simple_user_info")
    abstract fun getAllUsers(): LiveData<List<SimpleUserInfo>>

    @Query("SELECT * FROM simple_user_info WHERE UID = :uid")
    abstract fun getUser(uid: String): SimpleUserInfo
}
