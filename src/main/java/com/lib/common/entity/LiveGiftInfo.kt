/*
 * Pairs a gift id and count with the full LiveGiftBean, and every getter reads from that bean
 * rather than from giftId. The default bean copies giftId once, at construction, so assigning
 * giftId later leaves the bean unchanged.
 */
package com.lib.common.entity

import com.google.gson.annotations.SerializedName

/**
 * A sent gift: the purchase reply of LiveApi.purchaseGift, and the payload of the gift message sent
 * to the receiver over IM (as JSON). The gift itself is [liveGiftBean]; the other members read
 * from it.
 */
data class LiveGiftInfo(
    @SerializedName("GiftID")
    var giftId: Int = 0,
    @SerializedName("GiftCnt")
    var giftCnt: Int = 1,
    @SerializedName("Gift")
    var liveGiftBean: LiveGiftBean = LiveGiftBean(giftId = giftId)
) {
    val logo: String
        get() = liveGiftBean.logo

    val isDynamicGift: Boolean
        get() = liveGiftBean.isDynamicGift

    val isGiftCached: Boolean
        get() = liveGiftBean.isGiftCached

    val giftCachePath: String
        get() = liveGiftBean.getGiftCachePath()
}
