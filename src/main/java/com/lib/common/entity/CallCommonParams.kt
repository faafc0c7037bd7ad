/*
 * Carries the description of one call between screens as a Parcelable and turns it into report
 * fields. The two extension functions build it from an incoming IM call reply or from preview-page
 * data, mapping a robot user to target "bot" and everyone else to "anchor". writeToParcel and
 * CREATOR must keep one field order, and strings always come back non-null.
 */
package com.lib.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.lib.common.http.api.im.ImBusinessBean

/**
 * Describes one call for the call screens and the call reports: who started it and from where
 * (callerType "match_call"/"user_call"/"anchor_call"/..., callFrom the entry page), the other
 * user (otherUid, target "anchor"/"bot", botType) and the price. [toMap] gives the report fields.
 */
data class CallCommonParams(
    val callerType: String = "",
    val callFrom: String = "",
    val scene: String = "",
    val source: String = "",
    val otherUid: String = "",
    val target: String = "",
    val botType: String = "",
    val callPrice: Int = 0,
    val matchCost: Int = 0,
    val callId: Int = 0,
    val realAnswerUid: Int = 0
) : Parcelable {

    /**
     * The report fields; empty texts and zero numbers are left out.
     */
    fun toMap(): Map<String, Any> {
        // LinkedHashMap keeps keys in the order they are put below, so the report lists fields in
        // declaration order.
        val map = LinkedHashMap<String, Any>()
        fun put(key: String, value: String) {
            if (value.isNotEmpty()) map[key] = value
        }
        // Example: callPrice 30 and callId 0 give call_price = 30 and no call_id key; a negative
        // number is kept, since only zero is dropped.
        fun put(key: String, value: Int) {
            if (value != 0) map[key] = value
        }
        put("caller_type", callerType)
        put("call_from", callFrom)
        put("scene", scene)
        put("source", source)
        put("other_uid", otherUid)
        put("target", target)
        put("bot_type", botType)
        put("call_price", callPrice)
        put("match_cost", matchCost)
        put("call_id", callId)
        put("real_answer_uid", realAnswerUid)
        return map
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must match the argument order of createFromParcel: seven strings first, then four ints.
        dest.writeString(callerType)
        dest.writeString(callFrom)
        dest.writeString(scene)
        dest.writeString(source)
        dest.writeString(otherUid)
        dest.writeString(target)
        dest.writeString(botType)
        dest.writeInt(callPrice)
        dest.writeInt(matchCost)
        dest.writeInt(callId)
        dest.writeInt(realAnswerUid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallCommonParams> = object : Parcelable.Creator<CallCommonParams> {
            // Arguments are positional in primary-constructor order, so reordering the constructor
            // parameters changes which field each read fills; a null string reads back as empty.
            override fun createFromParcel(parcel: Parcel): CallCommonParams = CallCommonParams(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<CallCommonParams?> = arrayOfNulls(size)
        }
    }
}

/**
 * Call parameters for an incoming call (IM VideoCallResp).
 */
fun ImBusinessBean.Data.VideoCallRespDTO.toCallCommonParams(
    callerType: String,
    callFrom: String,
    scene: String
): CallCommonParams {
    val other = opposite
    // Without an opposite user this yields otherUid "0", target "anchor", an empty botType and
    // callPrice 0.
    return CallCommonParams(
        callerType = callerType,
        callFrom = callFrom,
        scene = scene,
        otherUid = (other?.uid ?: 0).toString(),
        target = if (other?.isRobot == true) "bot" else "anchor",
        botType = other?.botType.orEmpty(),
        callPrice = other?.costPer ?: 0,
        callId = callID,
        realAnswerUid = realAnswerUid
    )
}

/**
 * Call parameters for calling the user of a preview page.
 */
fun LaunchVideoPreviewData.toCallCommon(callerType: String, callFrom: String): CallCommonParams =
    CallCommonParams(
        callerType = callerType,
        callFrom = callFrom,
        otherUid = anchorId.toString(),
        target = if (isRobot) "bot" else "anchor",
        botType = botType,
        callPrice = costPer
    )
