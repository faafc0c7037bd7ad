package com.lib.common.entity

import com.google.gson.annotations.SerializedName

/**
 * A user's new online state (ApStatus: 1 offline, 2 online, 3 busy), kept in maps keyed by uid.
 */
data class AnchorStatusChange(
    @SerializedName("UID")
    val uid: Int = 0,
    @SerializedName("Status")
    val status: Int = 0
)
