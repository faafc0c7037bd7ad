/*
 * Holds a country's English name and ISO code as a Parcelable of two strings.
 */
package com.lib.common.http.api.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A user's country: English name and ISO code (used for the flag icon).
 */
data class UserCountry(
    @SerializedName("En")
    val en: String = "",
    @SerializedName("Iso")
    val iso: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the name first and the code second.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(en)
        dest.writeString(iso)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCountry> = object : Parcelable.Creator<UserCountry> {
            // Reads in the write order. Both values are strings, so a mismatch would not fail but
            // would swap them, and a null string becomes "".
            override fun createFromParcel(source: Parcel): UserCountry =
                UserCountry(source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int): Array<UserCountry?> = arrayOfNulls(size)
        }
    }
}
