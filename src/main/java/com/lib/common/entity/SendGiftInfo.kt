/*
 * Hands the gift dialog's receiver and scene to another screen as a Parcelable. The format is
 * hand-written, so the write order and the read order must stay the same.
 */
package com.lib.common.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Who a gift dialog sends to and from where: sendUserId is the receiver's uid, scene 1 is a live
 * call (source "call", callId set) and 2 a chat (source "IM").
 */
data class SendGiftInfo(
    val sendUserId: Int = 0,
    val scene: Int = 0,
    val source: String = "",
    val callId: Int = 0,
    val isRobot: Boolean = false,
    val botType: String = "",
    val headerUrl: String = "",
    val isAnchor: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order is sendUserId, scene, source, callId, isRobot, botType, headerUrl, isAnchor, with
     * booleans written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sendUserId)
        dest.writeInt(scene)
        dest.writeString(source)
        dest.writeInt(callId)
        dest.writeInt(if (isRobot) 1 else 0)
        dest.writeString(botType)
        dest.writeString(headerUrl)
        dest.writeInt(if (isAnchor) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendGiftInfo> = object : Parcelable.Creator<SendGiftInfo> {
            // Reads each value in the write order. Swapping two reads of the same type, two ints
            // or two strings, would not fail but would silently mix the fields. Null strings
            // become "" and any non-zero int means true.
            override fun createFromParcel(parcel: Parcel): SendGiftInfo = SendGiftInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString().orEmpty(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<SendGiftInfo?> = arrayOfNulls(size)
        }
    }
}
