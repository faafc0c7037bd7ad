/*
 * A function object used as a gift-player callback: with kind 0 it plays the activity's next
 * queued gift path, and with any other kind it returns a WeakReference to the activity it holds
 * strongly.
 */
package com.lib.live.ext

import app.common.DebugLog
import com.lib.live.activity.ChatLiveActivity
import java.lang.ref.WeakReference

/**
 * 说明：播放队列
 * kind 为 0 时播放队列中的下一个，其余情况返回 activity 的弱引用
 */
class PlayQueueTask(val activity: ChatLiveActivity, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                DebugLog.logDebug(" --> 播放完毕，准备播放下一个 isPlayAnim = ${activity.isMuted}")
                val queue = activity.messageQueue
                val gift = queue.pollFirst()
                var giftPlayed = false
                if (gift != null) {
                    activity.sendGift(gift)
                    giftPlayed = true
                }
                // isMuted is cleared only when nothing was left to play; while gifts keep coming,
                // it stays set.
                if (queue.isEmpty() && !giftPlayed) {
                    activity.isMuted = false
                }
                DebugLog.logDebug(" --> 更改状态 ${activity.isMuted}")
                Unit
            }
            else -> {
                WeakReference(activity)
            }
        }
    }

}
