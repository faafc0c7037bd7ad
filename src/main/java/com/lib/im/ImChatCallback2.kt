/*
 * Acts as a single callback whose behaviour is chosen by `kind`, and casts `target` and the
 * argument to whatever that kind expects. Kind 0 takes a gift result and either shows it, queues
 * it or loads it in the background. Kind 1 takes picked media and sends each image path. Kind 2
 * puts the chat peer's uid on a router `Postcard`, and any other kind puts `target` itself on it
 * as a string extra. If the objects do not match their kind, the casts throw `ClassCastException`.
 */
package com.lib.im

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.entity.LiveGiftInfo
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImChatCallback2(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Every branch casts without checking, so callers must pair each `kind` with the matching
     * `target` and argument types.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val info = p1 as LiveGiftInfo
                // Gifts that are not dynamic are ignored entirely.
                if (info.isDynamicGift) {
                    val activity = target as ImChatActivity
                    if (info.isGiftCached) {
                        // `isForeground` works as a busy flag here: the first cached gift is shown
                        // and sets it, and later gifts arriving while it is true are appended to
                        // `pendingMessages` instead of being shown.
                        if (!activity.isForeground) {
                            activity.isForeground = true
                            activity.showGiftPanel(info.giftCachePath)
                        } else {
                            activity.pendingMessages.addLast(info.giftCachePath)
                        }
                    } else {
                        // Uncached gifts are handled on the IO dispatcher inside the activity's
                        // `lifecycleScope`, so the work is cancelled when the activity is
                        // destroyed.
                        activity.lifecycleScope.launch(Dispatchers.IO) { activity.dispatchLiveGift(info) }
                    }
                }
            }
            1 -> {
                // A null list does nothing.
                val list = p1 as List<LocalMedia>?
                list?.let {
                    for (mediaList in list) {
                        Log.d(
                            "BaseActivity",
                            "select Pic =====》mediaList=" + mediaList.path + "---" + mediaList.availablePath + "---" + mediaList.compressPath + mediaList.isCompressed + "--" + mediaList.size,
                        )
                        val activity = target as ImChatActivity
                        // The robot check runs once per picked item, and a true result skips only
                        // that item.
                        if (activity.chatViewModel.tryTriggerRobot()) continue
                        // 处理选择的图片
                        val picturePath = mediaList.path
                        // Null or empty paths are skipped rather than sent.
                        if (!picturePath.isNullOrEmpty()) {
                            activity.lifecycleScope.launch(Dispatchers.IO) { activity.sendImageLifecycle(picturePath) }
                        }
                    }
                }
            }
            2 -> {
                p1 as Postcard
                val activity = target as ImChatActivity
                p1.withInt("data_uid", activity.chatViewModel.uidState.value.toInt())
            }
            else -> {
                p1 as Postcard
                // For this branch `target` must be a `String`.
                p1.withString("data_user_id", target as String)
            }
        }
    }
}
