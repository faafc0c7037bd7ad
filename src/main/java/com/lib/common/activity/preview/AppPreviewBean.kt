/*
 * Parcels its single nullable url as one string, so the bean can travel as an intent extra.
 */
package com.lib.common.activity.preview

import android.os.Parcel
import android.os.Parcelable

/** The image shown by the full-screen image preview: its address. */
data class AppPreviewBean(val url: String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppPreviewBean> = object : Parcelable.Creator<AppPreviewBean> {
            // Reads back in the order written; a null url round-trips as null.
            override fun createFromParcel(parcel: Parcel): AppPreviewBean = AppPreviewBean(parcel.readString())
            override fun newArray(size: Int): Array<AppPreviewBean?> = arrayOfNulls(size)
        }
    }
}
