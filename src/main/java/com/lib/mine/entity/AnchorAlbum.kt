/*
 * Carries one album image string as a Parcelable, so a list of them can travel in intents and
 * bundles.
 */
package com.lib.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One photo of a profile album (the head image or one of the user's photos), passed to the album
 * pager as a Parcelable.
 */
data class AnchorAlbum(val image: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only image is written, and createFromParcel reads it back as the single field.
        dest.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnchorAlbum> = object : Parcelable.Creator<AnchorAlbum> {
            // A null string read from the parcel becomes an empty image.
            override fun createFromParcel(parcel: Parcel): AnchorAlbum = AnchorAlbum(parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<AnchorAlbum?> = arrayOfNulls(size)
        }
    }
}
