/*
 * Holds the profile text and the birthday as a Parcelable of two strings.
 */
package com.lib.common.http.api.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The user's self-introduction and birthday (UserInfo.Profile).
 */
data class Profile(
    @SerializedName("Introduce")
    var introduce: String = "",
    /** The birth date as "yyyy-MM-dd", empty when not set. */
    @SerializedName("Birthday")
    var birthday: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order is introduce, then birthday. CREATOR reads in the same order, so swapping the
     * writes would silently exchange the two texts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(introduce)
        dest.writeString(birthday)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            // A null string read back becomes "", matching the empty defaults.
            override fun createFromParcel(source: Parcel): Profile = Profile(source.readString().orEmpty(), source.readString().orEmpty())
            override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
        }
    }
}
