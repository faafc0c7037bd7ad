package com.lib.common.http.api.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The user's self-introduction (UserInfo.Profile).
 */
data class Profile(
    @SerializedName("Introduce")
    var introduce: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(introduce)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(source: Parcel): Profile = Profile(source.readString().orEmpty())
            override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
        }
    }
}
