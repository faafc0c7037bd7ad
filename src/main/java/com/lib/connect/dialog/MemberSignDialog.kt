/*
 * Shows the member daily sign-in dialog for one SignData. initView binds the data and the dialog
 * into the layout, decides whether outside taps close it, sends exposure analytics, and sets the
 * progress bar from the task statuses counted by getTaskProgress. The close, unlock and notify
 * buttons share SignDialogClickListener with modes 0, 1 and 2. While the dialog is open,
 * IMatchProvider dialogs are disabled. dismiss cancels the coroutine scope and animation, turns
 * those dialogs back on, and may show a push-permission dialog, capped per user per day by a
 * counter in KvStore, unless the subscribe-success event has cleared notifyEnabled.
 */
package com.lib.connect.dialog

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.component.BaseDialog
import com.lib.common.component.ContextSupplier
import com.lib.common.http.api.sign.RewardData
import com.lib.common.http.api.sign.SignData
import com.lib.common.modules.match.IMatchProvider
import com.lib.common.modules.me.IMeProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import com.lib.connect.R
import app.binding.SignDialogBinding
import app.common.KvStore
import util.DimenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MemberSignDialog(context: Context, val signData: SignData, val pageFrom: String) :
    BaseDialog(context) {
    lateinit var viewBinding: SignDialogBinding
    private val componentService by lazy {
        ContextSupplier(
            context
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.sign_dialog
    }

    override fun initView(view: View) {
        val signData = signData
        if (signData.taskList.isNullOrEmpty()) {
            dismiss()
        }
        viewBinding = SignDialogBinding.bind(view).apply {
            setVariable(2, signData)
            setVariable(3, this@MemberSignDialog)

            // Null counts as "not true", so a null isLock and a null todaySign give an unclaimed,
            // unlocked dialog: outside taps can't close it and the animation plays until dismiss
            // cancels it.
            if (signData.isLock != true && signData.todaySign != true) {
                outsideCancelable = false
                lottieView.playAnimation()
            } else {
                outsideCancelable = true
            }
        }

        // Paired with setDialogDisabled(false) in dismiss; every close path must pass through
        // dismiss to clear it.
        ARouter.getInstance().navigation(IMatchProvider::class.java).setDialogDisabled(true)

        // Mode 0 tracks the close and then calls this dialog's dismiss, so the notification prompt
        // logic below also runs on a button close.
        viewBinding.tvClose.setOnClickListener(
            SignDialogClickListener(
                viewBinding.tvClose, this, mode = 0
            )
        )

        viewBinding.tvUnlock.setOnClickListener(
            SignDialogClickListener(
                viewBinding.tvUnlock, this, 1
            )
        )


        //处理通知的逻辑
        viewBinding.tvOpenNotify.setOnClickListener(
            SignDialogClickListener(viewBinding.tvOpenNotify, this, 2)
        )

        // notification permission
        val context = getContext()
        // The notify button's exposure event is only sent when permission is missing at the moment
        // the dialog opens.
        if (!NotificationPermissionHelper.hasNotificationPermission(context)) {
            AnalyticsTracker.track(
                mapOf(
                    "action" to "push_notification_open_vipsignin_show",
                    "page_from" to pageFrom
                )
            )
        }

        // Lock wins over claimed: isLock=true with todaySign=true gives "lock". onBack and the
        // close listener derive the same status the same way.
        val status = if (signData.isLock == true) {
            "lock"
        } else if (signData.todaySign == true) {
            "claimed"
        } else {
            "normal"
        }
        AnalyticsTracker.track(mapOf("action" to "vipsignin_dialogview", "status" to status, "page_from" to pageFrom))

        // Runs on the Main scope declared below; dismiss cancels that scope.
        scope.launch {
            componentService.setListenerBlock()
        }
        // The subscription is handed the same scope, and the handler only clears notifyEnabled,
        // which makes dismiss skip the permission prompt.
        EventBus.with<Any>("event_subscribe_success").register(scope) {
            notifyEnabled = false
        }

        //处理进度条的样式
        val rewardProgressPos = getTaskProgress()
        // Maps the task position to a percent. For example, statuses [1, 1, 3] give position 3 and
        // a bar at 20. Position 0 or anything above 7 gives 0.
        val progress = when (rewardProgressPos) {
            1 -> 5
            2 -> 8
            3 -> 20
            4 -> 35
            5 -> 50
            6 -> 65
            7 -> 100
            else -> 0
        }
        viewBinding.progressBar.progress = progress
        // Formats totalReward into the today-count string resource.
        val todayRewardCount = DimenUtils.getString(context, R.string.today_checkin_gems_count, signData.totalReward)
        viewBinding.tvTotalReward.text = todayRewardCount
        //今天的签到任务已经完成
        if (signData.todaySign == true) {
            val text = DimenUtils.getString(context, R.string.already_checked_in_today)
            viewBinding.tvSignIn.text = text
            viewBinding.tvSignIn.alpha = 0.5f
        }
    }

    override fun dismiss() {
        scope.cancel()
        if (::viewBinding.isInitialized) {
            viewBinding.lottieView.cancelAnimation()
        }
        ARouter.getInstance().navigation(
            IMatchProvider::class.java
        ).setDialogDisabled(false)

        //判断是否开启了通知权限
        if (signData.isLock == false && notifyEnabled) {
            // Only reached when isLock is exactly false (null is excluded) and no
            // subscribe-success event arrived. The prompt is considered only while permission is
            // still off.
            if (!NotificationPermissionHelper.hasNotificationPermission(context)) {
                //判断是否达到连续关闭的最大数
                val maxTimes = KvStore.getInt(
                    "KEY_CLOSE_SIGN_NOTIFY_NUM_" + UserSession.getCurrentUid(),
                    0
                )
                // With no AB config the cap falls back to 1 prompt per day.
                val toastNum = TimeUtils.abConfigBean?.abConfig?.signToastNum ?: 1
                Log.d(
                    "MemberSignDialog",
                    "max times : $toastNum ， current:${maxTimes + 1}"
                )
                //根据上次关闭的时间判断是否重置关闭次数
                if (com.blankj.utilcode.util.TimeUtils.isToday(
                        KvStore.getLong(
                            "KEY_CLOSE_SIGN_NOTIFY_TIME_" + UserSession.getCurrentUid(), 0
                        )
                    )
                ) {
                    // On the same day, once the stored count reaches the cap the dialog closes
                    // silently. With a cap of 1 and a count of 1, the prompt is skipped.
                    if (maxTimes >= toastNum) {
                        super.dismiss()
                        return
                    }
                } else {
                    // The last close was on an earlier day, or no time is stored yet, so the count
                    // restarts at 0. KvStore.putInt takes the value first and the key second.
                    KvStore.putInt(
                        0,
                        "KEY_CLOSE_SIGN_NOTIFY_NUM_" + UserSession.getCurrentUid()
                    )
                }
                // The time is refreshed each time this point is passed, so the isToday check above
                // always compares against the latest prompt-eligible close.
                KvStore.putLong(
                    System.currentTimeMillis(),
                    "KEY_CLOSE_SIGN_NOTIFY_TIME_" + UserSession.getCurrentUid()
                )

                //如果ab是0 则不弹出
                if (toastNum == 0) {
                    super.dismiss()
                    return
                }
                // After the prompt is shown, the count is re-read and incremented. With a cap of
                // 2, the first close raises it 0→1, the second 1→2, and a third close that day is
                // silent.
                ARouter.getInstance().navigation(IMeProvider::class.java)
                    .showPushPermissionDialog(3)
                //关闭的数量自增
                KvStore.putInt(
                    KvStore.getInt(
                        "KEY_CLOSE_SIGN_NOTIFY_NUM_" + UserSession.getCurrentUid(),
                        0
                    ) + 1, "KEY_CLOSE_SIGN_NOTIFY_NUM_" + UserSession.getCurrentUid()
                )
            }
        }
        super.dismiss()
    }

    /**
     * Counts entries with status 1 and adds one if any entry has status 3. For example, [1, 1, 3,
     * 0] gives 2 + 1 = 3. A null or empty list gives 0. Entries must be non-null because of the !!
     * below.
     */
    fun getTaskProgress(): Int {
        var result = 0
        var notContinuous = false
        var finish = 0
        val list: List<RewardData?>? = signData.taskList
        if (list != null && !list.isEmpty()) {
            for (day in list) {
                //获取已完成的数量
                if (day!!.status == 1) {
                    finish++
                }
                if (day.status == 3) {
                    notContinuous = true
                }
            }
            //存在状态为3的记录时，按已完成个数+1显示
            if (notContinuous) {
                result = finish + 1
            } else {
                result = finish
            }
        }
        return result
    }

    /**
     * Only sends the close analytics with the same status as the close button. It calls neither
     * dismiss nor super.
     */
    override fun onBack() {
        val status = if (signData.isLock == true) {
            "lock"
        } else if (signData.todaySign == true) {
            "claimed"
        } else {
            "normal"
        }
        AnalyticsTracker.trackSignDialogClose(pageFrom, status)

    }

    /**
     * Starts true. The subscribe-success event sets it to false, which stops dismiss from offering
     * the push-permission dialog.
     */
    var notifyEnabled = true

    /** Mirrors NotificationPermissionHelper.notificationState: true while notifications are off. */
    var enable = false

    /**
     * Main dispatcher, so the launched block and the event handler touch views on the main thread.
     * dismiss cancels this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

}
