/*
 * Holds chat and call payload types read by Gson. OtherDetail is also a Parcelable so it can
 * travel with the call screens, while the others are plain JSON holders.
 */
package com.lib.common.http.api.im

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Call details sent with an answered call (VideoAnswerResp.OtherDetail): the coins charged per
 * billing interval.
 */
data class OtherDetail(
    @SerializedName("ConnectCostPerInterval")
    val connectCostPerInterval: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes a single int, which CREATOR reads back. Any new field needs a matching write and read
     * in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(connectCostPerInterval)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtherDetail> = object : Parcelable.Creator<OtherDetail> {
            // Reads back the one int that writeToParcel wrote; a parcel holding anything else
            // would not produce a valid OtherDetail.
            override fun createFromParcel(source: Parcel): OtherDetail = OtherDetail(source.readInt())
            override fun newArray(size: Int): Array<OtherDetail?> = arrayOfNulls(size)
        }
    }
}

/**
 * IM notice that the user's prop cards changed (Data.PropCardChangeResp): the cards now held.
 */
data class PropCardChangeResp(
    @SerializedName("PropID")
    val propId: Int = 0,
    @SerializedName("TotalCount")
    val totalCount: Int = 0
)

/**
 * The "extra" JSON of a chat message sent on a host's behalf (msg_source 1).
 */
data class ProxyMessageExtra(
    @SerializedName("msg_source")
    val msgSource: Int? = null,
    @SerializedName("action_id")
    val actionId: Int? = null,
    @SerializedName("action_type")
    val actionType: Int? = null,
    @SerializedName("scene")
    val scene: String? = null
)

/**
 * The "extra" JSON of a recommended (robot) message; answering it reports group_id, sender_id and
 * order back with ImApi.recommendCallback.
 */
data class RobotMsg(
    @SerializedName("msg_source")
    val msg_source: Int = 0,
    @SerializedName("call_back_type")
    val call_back_type: Int = 0,
    @SerializedName("group_id")
    val group_id: Int = 0,
    @SerializedName("sender_id")
    val sender_id: Int = 0,
    @SerializedName("order")
    val order: Int = 0
)
