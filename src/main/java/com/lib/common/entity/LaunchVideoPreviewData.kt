/*
 * Parcelable snapshot of a user for the preview pages; isFollow is the only var, so a page can
 * change the follow state on its own copy. The parcel layout mirrors CREATOR field for field, and
 * the optional country is written as a presence marker followed by its own parcel data.
 */
package com.lib.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.lib.common.http.api.login.UserCountry

/**
 * The user shown on the album / video preview pages (route extra "data_video_preview").
 */
data class LaunchVideoPreviewData(
    val anchorId: Int = 0,
    val nickName: String = "",
    val headImage: String = "",
    val age: Int = 0,
    val country: UserCountry? = null,
    val costPer: Int = 0,
    val isRobot: Boolean = false,
    val isNormalUser: Boolean = false,
    var isFollow: Boolean = false,
    val botType: String = "",
    val apStatus: Int = 0,
    val realAnchorId: Int = 0,
    val robotType: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(anchorId)
        dest.writeString(nickName)
        dest.writeString(headImage)
        dest.writeInt(age)
        // The 0 or 1 marker tells the reader whether country fields follow; without it a null
        // country could not be told apart from the next int.
        if (country == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Relies on UserCountry.CREATOR reading back exactly what its writeToParcel writes,
            // because the fields after it continue in the same parcel.
            country.writeToParcel(dest, flags)
        }
        dest.writeInt(costPer)
        dest.writeInt(if (isRobot) 1 else 0)
        dest.writeInt(if (isNormalUser) 1 else 0)
        dest.writeInt(if (isFollow) 1 else 0)
        dest.writeString(botType)
        dest.writeInt(apStatus)
        dest.writeInt(realAnchorId)
        dest.writeString(robotType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LaunchVideoPreviewData> = object : Parcelable.Creator<LaunchVideoPreviewData> {
            // The country argument reads its marker and reads a nested UserCountry only when the
            // marker is nonzero; every other read is positional.
            override fun createFromParcel(parcel: Parcel): LaunchVideoPreviewData = LaunchVideoPreviewData(
                parcel.readInt(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else UserCountry.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString().orEmpty(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString().orEmpty()
            )

            override fun newArray(size: Int): Array<LaunchVideoPreviewData?> = arrayOfNulls(size)
        }
    }
}
