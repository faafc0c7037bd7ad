/*
 * Handles the splash screen's results by a branch chosen from the kind given at construction. The
 * untyped argument is cast to that branch's type, so a mismatched kind and value throws
 * ClassCastException. A login success moves on to the main screen, while a loaded config sets
 * which views show and may start a login.
 */
package com.selretor.meet

import com.blankj.utilcode.util.AppUtils
import com.lib.common.http.Errors
import com.lib.common.http.api.login.LoginUserBean
import com.lib.common.http.api.main.MainConfigBean
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import app.common.DebugLog
import app.common.KvStore
import router.RouteNavigator
import app.common.utils.setVisibleOrGone

class SplashResultHandler(private val activity: SplashActivity, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val it = p1 as LoginUserBean
                AnalyticsTracker.track(hashMapOf(Pair("action", "login_startchat_login_success")))
                // The token and user are stored before navigating, and the activity finishes after
                // the route starts, so the splash does not stay on the back stack.
                val token = it.srvToken.token
                KvStore.putString("key_token", token)
                UserSession.saveUser(it.user)
                CallDurationReporter.start()
                RouteNavigator.navigate("/app/main")
                activity.finish()
            }

            1 -> {
                // The Boolean is only checked by the cast; any value hides the background.
                p1 as Boolean
                activity.viewSplashBg.setVisibleOrGone(false)
            }

            2 -> {
                p1 as Errors.NetworkError
                DebugLog.logDebug("errorLiveData====>${p1.message}")
                activity.textSplashPolicy.setVisibleOrGone(true)
            }

            else -> {
                p1 as MainConfigBean
                activity.initialized = true
                // Config is saved only when it has an ossConfig. The account-login entry follows
                // the config unless the package name contains "sugar", matched case-sensitively.
                if (p1.ossConfig != null) {
                    TimeUtils.saveConfig(p1)
                }
                if (!AppUtils.getAppPackageName().contains("sugar", false)) {
                    activity.textSplashAccountLogin.setVisibleOrGone(p1.isShowAccountLogin)
                }
                // With a stored session, login starts at once without any user action.
                if (UserSession.isLoggedIn()) {
                    activity.viewModel.login()
                }
            }
        }
    }
}
