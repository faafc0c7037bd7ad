/*
 * Carries one prop card's id and count. Gson reads it from JSON, and it travels in a parcel as two
 * ints in field order.
 */
package com.lib.common.http.api.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A prop card the user holds: propId 1 is the match card, 2 the live (call) card; balance is how
 * many are left.
 */
data class UserProp(
    @SerializedName("PropID")
    val propId: Int = 0,
    @SerializedName("Balance")
    val balance: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(propId)
        dest.writeInt(balance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProp> = object : Parcelable.Creator<UserProp> {
            // Kotlin evaluates arguments left to right, so the first readInt fills propId and the
            // second fills balance, matching the order of writeToParcel.
            override fun createFromParcel(source: Parcel): UserProp = UserProp(source.readInt(), source.readInt())
            override fun newArray(size: Int): Array<UserProp?> = arrayOfNulls(size)
        }
    }
}
