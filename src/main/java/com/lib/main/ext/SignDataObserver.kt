/*
 * Reacts to each new SignData value. It publishes the value to CommonViewModel2, stores whether
 * today is signed, and restyles the match card and sign views to match. When isShow is set, it
 * controls the sign view's visibility and may open the sign dialog. A per-user DayLogic entry
 * stored as JSON counts how often the dialog opened on a sign day, and activity.firstLaunch limits
 * the automatic dialog to one decision per launch.
 */
package com.lib.main.ext

import app.common.utils.setVisibleOrGone
import com.alibaba.android.arouter.launcher.ARouter
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.lib.common.http.api.live.matchRequest
import com.lib.common.http.api.sign.DayLogic
import com.lib.common.http.api.sign.SignData
import com.lib.common.modules.match.IMatchProvider
import com.lib.common.tab.MainTab
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.main.MainActivity
import com.lib.main.R
import androidx.core.content.ContextCompat
import app.common.KvStore

class SignDataObserver(
    val activity: MainActivity
) : Observer<SignData?> {
    override fun onChanged(value: SignData?) {
        //签到弹窗数据
        CommonViewModel2.signData = value
        // A null value or an empty task list skips everything after publishing the value.
        if (value != null && value.taskList.isNotEmpty()) {
            // A null todaySign is treated as not signed. The stored flag is what SignGuideHelper
            // reads to skip its guide.
            val isToday = value.todaySign ?: false
            KvStore.putBoolean("KEY_SIGN_TOADY_SUCCESS_${UserSession.getCurrentUid()}", isToday)

            if (isToday) {
                activity.binding.textMatchCardGet.setVisibleOrGone(false)
                activity.binding.ivMatchCard.setImageResource(R.drawable.ic_match_card_disenable)
                activity.binding.viewSign.setBackground(ContextCompat.getDrawable(activity, R.color.C00704D))
            } else {
                activity.binding.textMatchCardGet.setVisibleOrGone(true)
                activity.binding.ivMatchCard.setImageResource(R.drawable.ic_match_card_enable)
                activity.binding.viewSign.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_42e5af_to_c38dff_12))
            }
            value.isShow?.let {
                // && binds tighter than ||, so the view is toggled on the Match tab only while
                // matchRequest is false, and on the CHAT tab always.
                if (activity.mainViewModel.tabLiveData.value == MainTab.Match && !matchRequest.get() || activity.mainViewModel.tabLiveData.value == MainTab.CHAT) {
                    activity.binding.viewSign.setVisibleOrGone(it)
                }
                if (it) {
                    // A push entry shows the dialog at once, without the VIP or count checks.
                    // Resetting dataFrom to startapp keeps later emissions off this path.
                    if (activity.mainViewModel.dataFrom.contains("push")) {
                        (ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider)
                            .showSignDialog(activity, value, activity.mainViewModel.dataFrom)
                        activity.firstLaunch = false
                        activity.mainViewModel.dataFrom = "startapp"
                        // Leaves only the let block, which is the end of onChanged, so the count
                        // below is not updated.
                        return@let
                    }
                    // times the sign dialog was shown on the stored sign day
                    var dayLogic =
                        (GsonUtils.fromJson(KvStore.getString("key_sign_times_${UserSession.getCurrentUid()}", ""), DayLogic::class.java) as DayLogic?)
                            ?: DayLogic(value.signDay, 0)
                    // Stores the current time plus the server offset; like the other KvStore puts
                    // here, the value comes before the key.
                    KvStore.putLong(System.currentTimeMillis() + TimeUtils.timeOffset, "key_get_sign_data_times_${UserSession.getCurrentUid()}")
                    if (value.signDay == dayLogic.day) {
                        // On the same stored day, the dialog opens only when times is below 5,
                        // this is the first launch, the user is VIP, and todaySign is exactly
                        // false. Otherwise firstLaunch is cleared and nothing is counted.
                        if (dayLogic.times >= 5 || !activity.firstLaunch || !UserSession.isVip() || value.todaySign != false) {
                            activity.firstLaunch = false
                            return
                        }
                        (ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider)
                            .showSignDialog(activity, value, activity.mainViewModel.dataFrom)
                    } else {
                        // On a different day, the same launch, VIP and unsigned checks apply
                        // without the limit. Showing the dialog restarts the count at 0 for the
                        // new day. If it is not shown, the old times value is kept.
                        if (activity.firstLaunch && UserSession.isVip() && value.todaySign == false) {
                            (ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider)
                                .showSignDialog(activity, value, activity.mainViewModel.dataFrom)
                            dayLogic= DayLogic(value.signDay, 0)
                        }
                    }
                    // Example: a stored entry of day 3 with times 4, signDay 3, first launch, VIP,
                    // and not signed. The dialog shows, and day 3 with times 5 is saved, so the
                    // next launch hits the limit.
                    if (activity.firstLaunch) {
                        if (UserSession.isVip()) {
                            dayLogic = DayLogic(value.signDay, dayLogic.times + 1)
                            KvStore.putString("key_sign_times_${UserSession.getCurrentUid()}", GsonUtils.toJson(dayLogic))
                            activity.firstLaunch = false
                        }
                    }
                }
            }
        }
    }
}
