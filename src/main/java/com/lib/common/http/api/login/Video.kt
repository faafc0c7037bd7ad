/*
 * Holds a video link and its cover link. Gson fills it, and it moves between screens as a
 * Parcelable whose layout is the two strings in declaration order; cover only reads coverUrl.
 */
package com.lib.common.http.api.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One of a user's videos: the video URL and its cover picture.
 */
data class Video(
    @SerializedName("Url")
    val url: String = "",
    @SerializedName("CoverUrl")
    val coverUrl: String = ""
) : Parcelable {
    /** The cover picture's URL, under the name the match cards read. */
    val cover: String get() = coverUrl

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(coverUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            // Reads url and then coverUrl, in the order they were written, and turns a null string
            // into empty text.
            override fun createFromParcel(source: Parcel): Video =
                Video(source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }
    }
}
