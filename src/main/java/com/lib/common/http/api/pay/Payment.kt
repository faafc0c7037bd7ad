/*
 * Carries a title, icon and url through Android Parcels. writeToParcel writes the three strings in
 * order, and Creator reads them back in that same order, so swapping either side silently mixes up
 * the values.
 */
package com.lib.common.http.api.pay

import android.os.Parcel
import android.os.Parcelable

data class Payment(
    val title: String,
    val icon: String,
    val url: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(icon)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Payment> {
        /**
         * Each !! throws NullPointerException if the parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static field that Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = Creator()
    }
}
