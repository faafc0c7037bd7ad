/*
 * Reacts to sign-in reward results. On success it records today's sign state per uid, refreshes
 * user info and sign data, then shows the match module's reward dialog. Failed results are
 * ignored.
 */
package com.lib.main.ext

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.lib.common.http.api.sign.SignRewardDataV2
import com.lib.common.modules.match.IMatchProvider
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.connect.ProviderFactory
import com.lib.main.MainActivity
import com.alibaba.android.arouter.launcher.ARouter
import app.common.KvStore

/*签到奖励结果 OBSERVER*/
class SignRewardObserver(val activity: MainActivity) :
    Observer<SignRewardDataV2> {
    override fun onChanged(value: SignRewardDataV2) {
        if (value.success) {
            // 签到成功，缓存当日签到状态
            KvStore.putBoolean("KEY_SIGN_TOADY_SUCCESS_" + UserSession.getCurrentUid(), true)
            activity.commonViewModel.getMyUserInfo()
            // The top activity is captured before the reload starts, and the !! below throws if no
            // activity is on top.
            val topActivity = ActivityUtils.getTopActivity()
            // A null days list is passed on as empty, and the extra comes from the shared
            // CommonViewModel2 field.
            activity.mainViewModel.loadSignData()
            (ARouter.getInstance().navigation(IMatchProvider::class.java) as IMatchProvider)
                .showSignRewardDialog(
                    topActivity!!,
                    value.days ?: emptyList(),
                    CommonViewModel2.signRewardExtra,
                    ProviderFactory(17)
                )
        }
    }
}
