/*
 * Turns a live-call room message into a gift playback request: it reads the body's JSON, parses
 * it, and routes it by gift kind to the dynamic or static gift channel, or to the gift module when
 * the animation is not cached yet.
 */
package com.lib.common.rong.delegate

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.modules.gift.IGiftProvider
import com.lib.common.rong.message.RoomMessageContent
import com.lib.common.utils.Bus.EventBus
import io.rong.imlib.model.Message

/**
 * A message from the other side of a live call: its content is the LiveGiftInfo JSON of a gift
 * sent in the call, which is played here as the sender plays it. A body that is not a gift is
 * dropped.
 */
class RoomMessageDelegate : IMessageDelegate {
    override fun onReceiveMessage(message: Message) {
        // Another body class or a null content ends here without effect.
        val json = (message.content as? RoomMessageContent)?.content ?: return
        // Malformed JSON is caught, becomes null and is dropped.
        val liveGiftInfo = runCatching { GsonUtils.fromJson(json, LiveGiftInfo::class.java) }.getOrNull() ?: return
        if (liveGiftInfo.isDynamicGift) {
            if (liveGiftInfo.isGiftCached) {
                EventBus.with<Any>("event_live_play_dynamic_gift").postGlobal(liveGiftInfo)
            } else {
                // The animation is fetched first; the gift module plays it once cached.
                ARouter.getInstance().navigation(IGiftProvider::class.java).cacheGift(liveGiftInfo)
            }
        } else {
            EventBus.with<Any>("event_live_play_static_gift").postGlobal(liveGiftInfo)
        }
    }
}
