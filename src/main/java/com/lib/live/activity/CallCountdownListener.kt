/*
 * Drives two countdown displays in ChatLiveActivity from timer ticks, and type picks which one.
 * Type 0 writes the remaining seconds into the bottom bar's tag text. When it finishes, it sets
 * that text to "0" and reports the live session ended with reason "low_balance". Any other type
 * writes the plain second count into countdownText and hides clNotEnough when it finishes. At a
 * configured second count it may also show the retain panel and start a new 60-second timer with a
 * type-0 listener of this same class, handing the countdown over to the bottom bar.
 */
package com.lib.live.activity

import android.view.View
import com.bumptech.glide.Glide
import com.lib.common.modules.gift.IGiftProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.NoOpImageLoadListener
import com.lib.common.utils.toFullUrl as toAvatarUrl
import com.lib.live.R
import com.lib.live.ext.reportLiveEnd
import app.common.DebugLog
import app.common.KvStore
import countdown.CountdownListener
import countdown.CountdownTimer2 as CountdownTimer
import app.player.ClickActionListener
import com.alibaba.android.arouter.launcher.ARouter

class CallCountdownListener(private val activity: ChatLiveActivity, private val type: Int) :
    CountdownListener {
    override fun onFinish() {
        when (type) {
            0->{
                val headerView = activity.binding.bottomBar
                headerView.tagText.text = "0"
                activity.reportLiveEnd("low_balance")
            }
            else->{
                activity.binding.clNotEnough.visibility = View.GONE
            }
        }
    }

    override fun onTick(millisUntilFinished: Long)
    {
        when (type) {
            0->{
                activity.binding.bottomBar.tagText.text = "${millisUntilFinished / 1000}s"
            }
            else->{
                // Integer division truncates, so 59 999 ms left shows "59", and the check below
                // compares that truncated value.
                val leftCount = millisUntilFinished / 1000
                activity.binding.countdownText.text = "$leftCount"

                // 剩余秒数到达配置值时检查 AB 测试
                if (leftCount.toInt() == KvStore.getInt("MATCH_AB_TEST_LEFT_TIME", -1)) {
                    // Missing keys fall back to -1 and null, and those defaults fail the type and
                    // positive-count test on the next line, so the retain panel needs both keys
                    // set.
                    DebugLog.logError("checkAB leftCount=${KvStore.getInt("MATCH_AB_TEST_COUNT", -1)} type=${KvStore.getString("MATCH_AB_TEST_TYPE", null)}")
                    if(KvStore.getString("MATCH_AB_TEST_TYPE", null)=="retain" && KvStore.getInt("MATCH_AB_TEST_COUNT", -1)>0){
                        val headerView = activity.binding.bottomBar
                        headerView.root.visibility = View.VISIBLE
                        headerView.root.setOnClickListener {
                        }
                        (ARouter.getInstance().navigation(IGiftProvider::class.java) as IGiftProvider).dismissGiftDialog()
                        activity.balanceDialog?.dismiss()
                        activity.balanceDialog = null
                        headerView.clContent.visibility = View.VISIBLE
                        activity.binding
                        // 启动 60 秒倒计时
                        activity.releaseRetryTimer()
                        val timer = CountdownTimer(60000L)
                        // The new listener uses type 0, so with 45 000 ms left it shows "45s" in
                        // the bottom bar, and when it finishes it reports low_balance.
                        timer.listener = CallCountdownListener(activity,0)
                        timer.start()
                        activity.retryTimer = timer
                        // 展示头像
                        val headImage = activity.liveUser.headImage

                        Glide.with(headerView.ivAvatar)
                            .load(headImage.toAvatarUrl())
                            .centerCrop()
                            .listener(NoOpImageLoadListener())
                            .placeholder(R.drawable.placeholder_image)
                            .into(headerView.ivAvatar)
                        AnalyticsTracker.track(hashMapOf("action" to "matchsp_pageview"))

                        headerView.infoLayout.setOnClickListener(ChatLiveClickListener(headerView.infoLayout,activity,0))
                        headerView.secondDivider.setOnClickListener(
                            ClickActionListener(
                                headerView.secondDivider,
                                2,
                                headerView,
                                activity
                            )
                        )

                        AnalyticsTracker.track(hashMapOf("action" to "matcha_close_dialogclick"))
                    }
                }
            }
        }
    }
}
