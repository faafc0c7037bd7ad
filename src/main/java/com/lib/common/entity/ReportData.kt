/*
 * Carries the recharge-report context between screens as a Parcelable. writeToParcel and CREATOR
 * form one hand-written format, so adding or reordering a field means changing both in the same
 * order.
 */
package com.lib.common.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Context of a recharge prompt (the coin store opened from a call, chat, gift panel, ...), used
 * for the pay reports: actionUid is the other user's uid, fromSource the entry point.
 */
data class ReportData(
    val actionUid: String = "",
    val fromSource: String = "",
    val robotType: String = "",
    val isRobot: Boolean = false,
    val callType: Int = 0,
    val isProxyIm: Boolean = false,
    val isProxyCall: Boolean = false,
    val headerUrl: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in constructor order, with booleans as ints: isRobot true becomes 1 and
     * false becomes 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionUid)
        dest.writeString(fromSource)
        dest.writeString(robotType)
        dest.writeInt(if (isRobot) 1 else 0)
        dest.writeInt(callType)
        dest.writeInt(if (isProxyIm) 1 else 0)
        dest.writeInt(if (isProxyCall) 1 else 0)
        dest.writeString(headerUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportData> = object : Parcelable.Creator<ReportData> {
            // Reads back in exactly the write order, and any non-zero int means true. A null
            // string becomes "", so ReportData("7") survives a round trip equal to itself.
            override fun createFromParcel(parcel: Parcel): ReportData = ReportData(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString().orEmpty()
            )

            override fun newArray(size: Int): Array<ReportData?> = arrayOfNulls(size)
        }
    }
}
