/*
 * Parcelable record of a source string, a uid string, a robot flag, a robot type and two proxy
 * flags. writeToParcel writes them in declaration order, booleans as 1 or 0. The Parcel
 * constructor reads them back in that same order.
 */
package com.lib.common.entity

import android.os.Parcel
import android.os.Parcelable

data class MemberShipFinishEvent(
    val fromSource: String,
    val uid: String,
    val isRobot: Boolean,
    val robotType: String,
    val isProxyIm: Boolean,
    val isProxyCall: Boolean
) : Parcelable {
    /**
     * The order must match writeToParcel; a null string makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fromSource)
        dest.writeString(uid)
        // The reader maps any nonzero int back to true.
        dest.writeInt(if (isRobot) 1 else 0)
        dest.writeString(robotType)
        dest.writeInt(if (isProxyIm) 1 else 0)
        dest.writeInt(if (isProxyCall) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberShipFinishEvent> {
        override fun createFromParcel(parcel: Parcel): MemberShipFinishEvent {
            return MemberShipFinishEvent(parcel)
        }

        override fun newArray(size: Int): Array<MemberShipFinishEvent?> {
            return arrayOfNulls(size)
        }
    }
}
