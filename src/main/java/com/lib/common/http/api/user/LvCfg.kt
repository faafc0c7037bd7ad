/*
 * Holds one anchor level's four integer settings and lets them travel in an Android Parcel;
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.lib.common.http.api.user

import android.os.Parcel
import android.os.Parcelable

data class LvCfg(
    val call_bonus: Int,
    val lv: Int,
    val max_price: Int,
    val need_income: Int
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(call_bonus)
            writeInt(lv)
            writeInt(max_price)
            writeInt(need_income)
        }
    }

    companion object CREATOR : Parcelable.Creator<LvCfg> {
        override fun createFromParcel(parcel: Parcel): LvCfg {
            // Reads back in write order (call_bonus, lv, max_price, need_income), so reordering
            // either side silently swaps values.
            return LvCfg(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<LvCfg?> {
            return arrayOfNulls(size)
        }
    }
}
