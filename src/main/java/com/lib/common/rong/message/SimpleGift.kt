package com.lib.common.rong.message

import com.google.gson.annotations.SerializedName
import com.lib.common.entity.LiveGiftInfo

/** Body of a gift message. */
data class SimpleGift(
    @SerializedName("gift")
    val gift: LiveGiftInfo
)
