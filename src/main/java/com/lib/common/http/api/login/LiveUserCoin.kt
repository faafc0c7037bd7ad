/*
 * Carries the coin balance as a Parcelable holding one int.
 */
package com.lib.common.http.api.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The user's coin balance (UserInfo.UserCoin); coin is updated in place when IM reports a change.
 */
data class LiveUserCoin(
    @SerializedName("Coin")
    var coin: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the current coin, which may have been changed in place since the object was decoded.
     * CREATOR reads that int back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coin)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveUserCoin> = object : Parcelable.Creator<LiveUserCoin> {
            override fun createFromParcel(source: Parcel): LiveUserCoin = LiveUserCoin(source.readInt())
            override fun newArray(size: Int): Array<LiveUserCoin?> = arrayOfNulls(size)
        }
    }
}
