package com.lib.main.ext

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.lib.common.http.api.main.ABConfigBean
import com.lib.common.http.api.sign.SignData
import com.lib.common.modules.match.IMatchProvider
import com.lib.common.utils.UserSession
import com.lib.common.manager.AppUserManager
import com.lib.main.MainActivity
import app.common.DebugLog
import app.common.KvStore
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows the sign guide dialog, at most a set number of times per period tracked by TimeUtils.isToday on the
 * last shown time.
 */
object SignGuideHelper {
    @JvmField
    val guideShowing = AtomicBoolean(false)

    @JvmStatic
    fun showSignGuide(activity: MainActivity, pageFrom: String) {
        // Nothing is shown once SignDataObserver has stored today's sign as done for this user.
        if (KvStore.getBoolean(
                "KEY_SIGN_TOADY_SUCCESS_${UserSession.getCurrentUid()}",
                false
            )
        ) return
        if ((activity.mainViewModel.signDataLive.value as SignData?)?.isShow == true) {
            // Falls back to 3 when there is no AB config or it has no value.
            val signGuideMaxTimes = (activity.mainViewModel.abConfigLive.value as ABConfigBean?)?.abConfig?.signGuideMaxTimes ?: 3
            val current = KvStore.getInt("KEY_SIGN_GUIDE_NOTIFY_NUM_${UserSession.getCurrentUid()}", 0)
            DebugLog.logDebug("current:${current} , maxTimes:${signGuideMaxTimes}")
            // When the last shown time fails the TimeUtils.isToday check, the counter resets to 0 and the
            // limit is not checked this time.
            if (!TimeUtils.isToday(KvStore.getLong("KEY_SIGN_GUIDE_NOTIFY_TIME_${UserSession.getCurrentUid()}", 0L))) {
                KvStore.putInt(0, "KEY_SIGN_GUIDE_NOTIFY_NUM_${UserSession.getCurrentUid()}")
            } else {
                // The limit is checked against the count read before any reset; a count equal to
                // the maximum already stops the guide.
                if (current >= signGuideMaxTimes) return
            }
            val topActivity: Activity? = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            (activity.mainViewModel.signDataLive.value as SignData?)?.let { signData ->
                (ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider).showSignDialog(
                    topActivity!!,
                    signData,
                    "free_dialog"
                )
            }
            // The time and count are updated even when signDataLive held no value to show.
            KvStore.putLong(System.currentTimeMillis(), "KEY_SIGN_GUIDE_NOTIFY_TIME_${UserSession.getCurrentUid()}")

            // Re-reads the stored count instead of using current, so after a reset the new count
            // is 1. Example: max 3 and stored 3 from an earlier day gives reset, show, then 1;
            // stored 3 from today returns at the limit check.
            KvStore.putInt(KvStore.getInt("KEY_SIGN_GUIDE_NOTIFY_NUM_${UserSession.getCurrentUid()}", 0).inc(), "KEY_SIGN_GUIDE_NOTIFY_NUM_${UserSession.getCurrentUid()}")
        }
    }

    @JvmStatic
    fun showSpecialNotice(index: Int, activity: MainActivity, noticeInfo: String) {
        // Passes index as the id to look up, and hands the result, which may be null, to
        // UserInfoCallback's notice path together with the notice text.
        AppUserManager.getSimpleUserByIdAsync(
            { UserInfoCallback(index, activity, noticeInfo).invoke(it) },
            index
        )
    }
}
