/*
 * Carries the bean balance as a Parcelable holding one int.
 */
package com.lib.common.http.api.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The user's bean (diamond) balance (UserInfo.UserBean).
 */
data class LiveUserBean(
    @SerializedName("Bean")
    var bean: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * bean is a var, so the value written is whatever it holds at parcel time. CREATOR reads that
     * single int back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bean)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveUserBean> = object : Parcelable.Creator<LiveUserBean> {
            override fun createFromParcel(source: Parcel): LiveUserBean = LiveUserBean(source.readInt())
            override fun newArray(size: Int): Array<LiveUserBean?> = arrayOfNulls(size)
        }
    }
}
