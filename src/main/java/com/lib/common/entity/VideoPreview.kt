/*
 * Holds one preview video and its cover, passed between screens as a Parcelable.
 */
package com.lib.common.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.lib.common.utils.toFullUrl

/**
 * One video of a preview list; [videoPath] may be relative to the server, [videoUri] is the full
 * address to play.
 */
data class VideoPreview(
    val videoPath: String = "",
    val coverUrl: String = ""
) : Parcelable {

    /**
     * Computed on each read from videoPath, so it is never parceled and always follows videoPath
     * after unparceling.
     */
    val videoUri: Uri
        get() = Uri.parse(videoPath.toFullUrl())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoPath)
        dest.writeString(coverUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPreview> = object : Parcelable.Creator<VideoPreview> {
            // Reads the two strings in the order they were written, turning null into "".
            override fun createFromParcel(parcel: Parcel): VideoPreview =
                VideoPreview(parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<VideoPreview?> = arrayOfNulls(size)
        }
    }
}
