/*
 * Adds three gift queries to the generic BaseDao operations. All are blocking, not suspending;
 * getAllGift returns gifts in ascending sort order, and deleteGiftsByIds removes every row whose
 * gift_id is in the list.
 */
package com.lib.common.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.lib.common.database.base.BaseDao
import com.lib.common.entity.LiveGiftBean

/**
 * The gift list cached from the server (live_gift); implemented by LiveGiftDao_Impl.
 */
@Dao
abstract class LiveGiftDao : BaseDao<LiveGiftBean>() {

    @Query("SELECT * FROM live_gift ORDER BY sort ASC")
    abstract fun getAllGift(): List<LiveGiftBean>

    @Query("SELECT gift_id FROM live_gift")
    abstract fun getAllGiftIds(): List<Int>

    @Query("DELETE FROM live_gift WHERE gift_id IN (:giftIds)")
    abstract fun deleteGiftsByIds(giftIds: List<Int>)
}
