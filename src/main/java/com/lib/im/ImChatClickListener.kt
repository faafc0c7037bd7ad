/*
 * Routes the chat screen's clicks by `kind` to one of five actions: gift, pick media, video, back
 * or phone. Every action sits behind the same 500 ms throttle, which keeps its timestamp on the
 * view's `tagTimestamp`, so listeners attached to the same view share it. The gift, media and
 * video actions hand `ImChatCallback2` kinds 0, 1 and 2 to the gift dialog, the picture selector
 * and the router. Those callbacks then carry the chosen gift, the picked image or the peer uid
 * back into `ImChatActivity`.
 */
package com.lib.im

import com.lib.common.kotlin_ext.tagTimestamp
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.lib.common.entity.SendGiftInfo
import com.lib.common.modules.gift.IGiftProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.UserSession
import com.lib.common.utils.CallDurationReporter
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import router.RouteNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DoubleUtils
import java.lang.ref.SoftReference
import java.util.LinkedList

class ImChatClickListener(
    val view: View,
    val activity: ImChatActivity,
    val kind: Int,
) : View.OnClickListener {

    // 距上次点击超过 500ms（或是 Checkable 控件）才响应，并记录本次点击时间
    override fun onClick(v: View?) {
        // Kinds 0–3 select gift, media, video and back, and any other value falls through to the
        // phone action.
        when (kind) {
            0 -> {
                val uptime = SystemClock.uptimeMillis()
                val interval = (uptime - view.tagTimestamp)
                // Example: a click accepted at 1000 ms and another at 1400 ms gives interval 400,
                // so the second is dropped and the timestamp is left unchanged. A click at 1550
                // then gives 550 and is accepted. `uptimeMillis` is monotonic, so changing the
                // wall clock does not affect this.
                if (interval > 500 || view is Checkable) {
                    view.tagTimestamp = uptime
                    onGiftClick(view)
                }
            }
            1 -> {
                val uptime = SystemClock.uptimeMillis()
                val interval = (uptime - view.tagTimestamp)
                if (interval > 500 || view is Checkable) {
                    view.tagTimestamp = uptime
                    onChooseMedia(view)
                }
            }
            2 -> {
                val uptime = SystemClock.uptimeMillis()
                val interval = (uptime - view.tagTimestamp)
                if (interval > 500 || view is Checkable) {
                    view.tagTimestamp = uptime
                    onVideoClick(view)
                }
            }
            3 -> {
                val uptime = SystemClock.uptimeMillis()
                val interval = (uptime - view.tagTimestamp)
                if (interval > 500 || view is Checkable) {
                    view.tagTimestamp = uptime
                    onBackClick(view)
                }
            }
            else -> {
                val uptime = SystemClock.uptimeMillis()
                val interval = (uptime - view.tagTimestamp)
                if (interval > 500 || view is Checkable) {
                    view.tagTimestamp = uptime
                    onPhoneClick(view)
                }
            }
        }
    }

    /**
     * Records an analytics event first and then opens the gift dialog for the current chat peer.
     */
    private fun onGiftClick(v: View) {
        val mUserId = activity.chatViewModel.uidState.value
        val isRobot = activity.userInfo?.isRobot
        val botType = activity.userInfo?.botType
        // If `userInfo` or `isRobot` is null, the peer is reported as "anchor".
        val anchorType = if (isRobot == true) "bot" else "anchor"

        val eventProps = mapOf(
            "action" to "im_message_IM_gift_click",
            "anchor_id" to mUserId,
            "anchor_type" to anchorType,
            "bot_type" to botType,
        )
        AnalyticsTracker.track(eventProps)

        // If no gift provider is registered, the navigation returns null and this cast throws.
        val giftProvider = ARouter.getInstance().navigation(IGiftProvider::class.java) as IGiftProvider
        // The peer uid must convert with `toInt()`. A missing `userInfo` falls back to false and
        // "" for the robot fields and the avatar.
        giftProvider.showGiftDialog(
            activity,
            activity.supportFragmentManager,
            SendGiftInfo(
                mUserId.toInt(),
                2,
                "IM",
                0,
                activity.userInfo?.isRobot ?: false,
                activity.userInfo?.botType ?: "",
                headerUrl = activity.userInfo?.headImage ?: "",
            ),
            ImChatCallback2(activity, 0), "IM")
    }

    /**
     * Builds a one-off selector config limited to a single JPEG or PNG image, then starts the
     * picker activity. The picked result goes to `ImChatCallback2` kind 1, which sends it.
     */
    private fun onChooseMedia(v: View) {
        val callback = ImChatCallback2(activity, 1)
        if (activity != null) {
            val reference = SoftReference<Activity>(activity)
            SoftReference<Any?>(null)
            val config = SelectorConfig()
            SelectorProviders.getInstance().addSelectorConfigQueue(config)
            config.chooseMode = 1
            config.maxVideoSelectNum = config.maxVideoSelectNum
            config.language = 2
            config.isDisplayCamera = false
            config.isEnablePreviewImage = false
            config.queryOnlyList.addAll(listOf("image/jpeg", "image/png"))
            config.isOriginalControl = true
            config.selectionMode = 1
            config.isDirectReturnSingle = false
            // Both the minimum and the maximum are 1, so exactly one image must be chosen.
            config.maxSelectNum = 1
            config.minSelectNum = 1
            config.compressFileEngine = ImageCompressEngine(activity)
            config.isCompressEngine = true
            config.imageEngine = CallDurationReporter
            // The result may be null, which the kind 1 callback ignores. Cancelling does nothing.
            val resultListener = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    callback(result)
                }

                override fun onCancel() {}
            }
            // This is a second rapid-click guard on top of the 500 ms throttle. When it trips, no
            // picker is started.
            if (!DoubleUtils.isFastDoubleClick()) {
                // The activity is read back through the soft reference, and a cleared reference
                // throws instead of launching.
                val launchActivity = reference.get() ?: throw NullPointerException("Activity cannot be null")
                config.isResultListenerBack = true
                config.onResultCallListener = resultListener
                // Launching fails fast when no image engine is set, unless `chooseMode` is 3.
                if (config.imageEngine == null && config.chooseMode != 3) {
                    throw NullPointerException("imageEngine is null,Please implement ImageEngine")
                }
                launchActivity.startActivity(Intent(launchActivity, PictureSelectorSupporterActivity::class.java))
                // The enter animation comes from the config's selector style, and the exit uses
                // the library's fade-in.
                launchActivity.overridePendingTransition(
                    config.selectorStyle.getWindowAnimationStyle().activityEnterAnimation,
                    com.luck.picture.lib.R.anim.ps_anim_fade_in,
                )
            }
        }
    }

    private fun onVideoClick(v: View) {
        val destination = "/me/anchor_info"
        // The kind 2 callback puts the peer's uid onto the route's `Postcard` as `data_uid`.
        RouteNavigator.navigate(destination, "IM", ImChatCallback2(activity, 2))
    }

    private fun onBackClick(v: View) {
        activity.finish()
    }

    private fun onPhoneClick(v: View) {
        activity.onCallClick()
    }
}
