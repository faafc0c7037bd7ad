/*
 * If isForeground is false, sets it and shows the panel; otherwise queues the cache path last.
 */
package com.lib.im

import com.lib.common.entity.LiveGiftInfo

/**
 * 显示收礼动画
 */
internal fun ImChatActivity.showLiveGift(giftInfo: LiveGiftInfo) {
    if (!isForeground) {
        isForeground = true
        showGiftPanel(giftInfo.giftCachePath)
    } else {
        pendingMessages.addLast(giftInfo.giftCachePath)
    }
}
