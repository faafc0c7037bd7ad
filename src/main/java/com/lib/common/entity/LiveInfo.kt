/*
 * Immutable record of a video token, channel name, call id, call type, an optional OtherDetail and
 * a video path, passed between Android components as a Parcelable. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. The nullable OtherDetail is preceded
 * by a 0/1 presence flag. videoPath prefixes a video starting with "/" with
 * TimeUtils.getBaseUrl(), so "/a.mp4" becomes the base URL plus "/a.mp4".
 */
package com.lib.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.lib.common.http.api.im.OtherDetail
import com.lib.common.utils.TimeUtils

data class LiveInfo(
    val videoToken: String = "",
    val channelName: String = "",
    val callId: Int = 0,
    val callType: Int = 2,
    val otherDetail: OtherDetail? = null,
    val video:String=""
) : Parcelable {
    // Relative paths get the base URL prepended
    val videoPath: String
        get() = if (video.startsWith("/")) TimeUtils.getBaseUrl() + video else video

    /**
     * Seeds a call that is already answered locally (no channel yet) with its per-interval cost in
     * [other]; LiveInfo keeps no status field, so [status] is not stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(status: Int, other: OtherDetail?) : this(otherDetail = other)

    /**
     * Each string read uses !!, so a null string in the parcel throws; OtherDetail is parsed only
     * when the flag int is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else OtherDetail.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoToken)
        dest.writeString(channelName)
        dest.writeInt(callId)
        dest.writeInt(callType)
        // The flag tells the reader whether OtherDetail bytes follow; dropping it would shift
        // every later read.
        if(otherDetail==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            otherDetail.writeToParcel(dest,flags)
        }
        dest.writeString(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LiveInfo> {
        override fun createFromParcel(parcel: Parcel): LiveInfo {
            return LiveInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveInfo?> {
            return arrayOfNulls(size)
        }
    }
}
