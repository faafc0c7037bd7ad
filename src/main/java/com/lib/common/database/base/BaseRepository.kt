/*
 * Wraps a BaseDao so coroutine callers can run its operations without blocking: every method
 * switches to Dispatchers.IO and forwards to the DAO method of the same name, returning its
 * result.
 */
package com.lib.common.database.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseRepository<T, D : BaseDao<T>>(private val dao: D) {

    suspend fun insert(obj: T): Long {
        // The blocking Room call runs on the IO pool, so the caller's dispatcher, such as Main,
        // stays free.
        return withContext(Dispatchers.IO) {
            dao.insert(obj)
        }
    }

    suspend fun insert(obj: List<T>): List<Long> {
        return withContext(Dispatchers.IO) {
            dao.insert(obj)
        }
    }

    suspend fun update(obj: T): Int {
        return withContext(Dispatchers.IO) {
            dao.update(obj)
        }
    }

    suspend fun update(obj: List<T>) {
        return withContext(Dispatchers.IO) {
            dao.update(obj)
        }
    }

    suspend fun delete(obj: T) {
        withContext(Dispatchers.IO) {
            dao.delete(obj)
        }
    }

    suspend fun delete(obj: List<T>) {
        return withContext(Dispatchers.IO) {
            dao.delete(obj)
        }
    }

    /**
     * The DAO's insert and its follow-up update both run inside this one IO switch.
     */
    suspend fun insertOrUpdate(obj: T) {
        withContext(Dispatchers.IO) {
            dao.insertOrUpdate(obj)
        }
    }

    suspend fun insertOrUpdate(obj: List<T>) {
        withContext(Dispatchers.IO) {
            dao.insertOrUpdate(obj)
        }
    }
}
