/*
 * Pairs a user id with a count, which Gson writes under keys A and C and which can pass through a
 * Parcel.
 */
package com.lib.common.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExposeEntry(
    @SerializedName("A") val userId: Int,
    @SerializedName("C") val count: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written as userId then count, and the creator must read them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExposeEntry> = ExposeEntryCreator()
    }
}
