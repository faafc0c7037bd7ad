/*
 * Generic Room DAO base: subclasses get insert, update and delete for one entity type, and
 * insertOrUpdate builds an upsert by inserting first, then updating only the rows the insert
 * skipped.
 */
package com.lib.common.database.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: List<T>): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(obj: T): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(obj: List<T>): Unit

    @Delete
    abstract fun delete(obj: T)

    @Delete
    abstract fun delete(obj: List<T>)

    open fun insertOrUpdate(obj: T) {
        val result = insert(obj)
        // Room returns -1 when IGNORE skipped a conflicting row, so only then is the row updated.
        if (result == -1L) {
            update(obj)
        }
    }

    open fun insertOrUpdate(objList: List<T>) {
        val newInserts = insert(objList)
        val existsInsert = arrayListOf<T>()
        // Ids match objList by position, so ids [5, -1] send only objList[1] to update.
        newInserts.forEachIndexed { index, it ->
            if (it == -1L) {
                existsInsert.add(objList[index])
            }
        }
        if (existsInsert.isNotEmpty()) {
            update(existsInsert)
        }
    }
}
