/*
 * Holds one private video entry decoded by Gson and passed between Android components as a
 * Parcelable, with a full playback path and a derived cover URL.
 */
package com.lib.common.http.api.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lib.common.utils.toFullUrl

data class UserPrivateVideoBean(
    @SerializedName("Url")
    val videoUrl: String = "",
    val Cover: String = "",
    val PlayTime: Int = 0,
    val VideoSize: Int = 0,
    @SerializedName("audit_status")
    val auditStatus: Int = 1,//视频审核状态
) : Parcelable {

    /**
     * Recomputed on each read by appending a fixed processing query to the full video URL, so the
     * cover comes from the video itself and the Cover field plays no part.
     */
    val coverUrl: String
        get() = videoUrl.toFullUrl() + "?x-oss-process=video/snapshot,t_0,f_png,w_270,h_480,m_fast,ar_auto"

    val path: String
        get() = videoUrl.toFullUrl()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeString(Cover)
        dest.writeInt(PlayTime)
        dest.writeInt(VideoSize)
        dest.writeInt(auditStatus)
    }

    companion object CREATOR : Parcelable.Creator<UserPrivateVideoBean> {

        override fun createFromParcel(parcel: Parcel): UserPrivateVideoBean {
            // A null string read here throws at the !! operator.
            return UserPrivateVideoBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserPrivateVideoBean?> {
            return arrayOfNulls(size)
        }
    }
}
