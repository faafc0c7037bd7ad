/*
 * Parcelable record of the remote party passed to the answer screen, with toCallUser building one
 * from an IM call reply. Booleans cross the parcel as the ints 1 or 0, and null strings read back
 * as empty. writeToParcel and CREATOR share one field order, so a new field must go into both at
 * the same position.
 */
package com.lib.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.lib.common.http.api.im.ImBusinessBean

/**
 * The other side of a call on the answer screen: call id, user id, how the call came in
 * (callSource, e.g. the IM ReceiveType or "call") and the IM message type that carried it.
 */
data class CallUser(
    val callId: Int = 0,
    val userId: Int = 0,
    val callSource: String = "",
    val messageType: Int = 0,
    val isRobot: Boolean = false,
    val botType: String = "",
    val hasVideo: Boolean = false,
    val robotVideoUrl: String = "",
    /** The call costs the user nothing (the IM call's is_free). */
    val isFree: Boolean = false
) : Parcelable {

    /** The IM message type that carried the call (the same as [messageType]). */
    val type: Int
        get() = messageType

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(callId)
        dest.writeInt(userId)
        dest.writeString(callSource)
        dest.writeInt(messageType)
        // Example: isRobot true writes 1, and createFromParcel turns any nonzero value back into
        // true.
        dest.writeInt(if (isRobot) 1 else 0)
        dest.writeString(botType)
        dest.writeInt(if (hasVideo) 1 else 0)
        dest.writeString(robotVideoUrl)
        dest.writeInt(if (isFree) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallUser> = object : Parcelable.Creator<CallUser> {
            // Arguments are positional in constructor order; the string reads sit in the third,
            // sixth and eighth places, matching the writes.
            override fun createFromParcel(parcel: Parcel): CallUser = CallUser(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString().orEmpty(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString().orEmpty(),
                parcel.readInt() != 0,
                parcel.readString().orEmpty(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CallUser?> = arrayOfNulls(size)
        }
    }
}

/**
 * The caller of a proxy / recommended call; [videoUrl] is the caller's first video (may be empty).
 */
fun ImBusinessBean.Data.VideoCallRespDTO.toCallUser(messageType: Int, videoUrl: String): CallUser {
    val other = opposite
    // Without an opposite user the user id is 0 and isRobot is false; hasVideo depends on videoUrl
    // alone, so an empty url marks a call without video.
    return CallUser(
        callId = callID,
        userId = other?.uid ?: 0,
        callSource = receiveType.orEmpty(),
        messageType = messageType,
        isRobot = other?.isRobot ?: false,
        botType = other?.botType.orEmpty(),
        hasVideo = videoUrl.isNotEmpty(),
        robotVideoUrl = videoUrl,
        isFree = isFree
    )
}
