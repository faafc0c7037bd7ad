/*
 * Prefetches a gift through the router-supplied provider on the caller's context, then shows it on
 * the main thread.
 */
package com.lib.im

import com.alibaba.android.arouter.facade.template.IProvider
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.modules.gift.IGiftProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 处理礼物
 */
internal suspend fun ImChatActivity.dispatchLiveGift(liveGiftInfo: LiveGiftInfo) {
    // The lookup is cast to IGiftProvider without a type check.
    val iGiftProvider: IProvider = ARouter.getInstance().navigation(IGiftProvider::class.java)
    (iGiftProvider as IGiftProvider).prefetchGift(liveGiftInfo)
    // Showing starts only after prefetchGift returns.
    withContext(Dispatchers.Main) {
        showLiveGift(liveGiftInfo)
    }
}
