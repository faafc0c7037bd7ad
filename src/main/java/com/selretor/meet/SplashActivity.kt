/*
 * Runs the launch screen. It records timing and launch analytics, chooses which views to show from
 * login state and package name, and builds the clickable agreement text. onInitialize does the
 * layout, the first-install session data, the notification-permission events and
 * viewModel.config(). setupClickListeners wires the login and policy views. observeViewModel sends
 * four LiveData streams to one handler class, each with its own index. DensityUtil timestamps link
 * the app's attach and create steps to this screen's create and start, so each event reports the
 * gap from the step before.
 */
package com.selretor.meet

import app.common.utils.setVisibleOrGone
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.AppContext
import com.blankj.utilcode.util.AppUtils
import com.lib.common.component.BaseActivity
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.UserSession
import app.callbacks.ClickListener
import app.me.click.MeClickListener
import app.analytics.DensityUtil
import page.PageInitializer
import app.common.DebugLog
import app.common.KvStore
import java.util.UUID

class SplashActivity : BaseActivity() {

    var initialized = false

    /** 登录 */
    val textSplashAccountLogin: TextView by lazy { findViewById(R.id.textSplashAccountLogin) }

    /**
     * These lazy lookups only work after setContentView in onInitialize; reading them earlier
     * finds no view.
     */
    val textSplashPolicy: TextView by lazy { findViewById(R.id.textSplashPolicy) }

    val viewSplashBg: View by lazy { findViewById(R.id.viewSplashBg) }
    val viewModel: SplashViewModel by viewModels()

    override fun onInitialize() {
        // The reported time is the gap since MyApp's onCreate set appCreateTime.
        DensityUtil.splashCreateTime = System.currentTimeMillis()
        AnalyticsTracker.track(
            mapOf(
                "action" to "splashOnCreate",
                "time" to DensityUtil.splashCreateTime - DensityUtil.appCreateTime
            )
        )
        setContentView(R.layout.activity_splash)

        // The install flag is read here and only written true further down, so this launch still
        // sees the old value.
        val alreadyInstalled =
            KvStore.getBoolean("IS_ALREADY_INSTALLED", false)
        UserSession.launchTime = System.currentTimeMillis()
        // 打点
        if (!alreadyInstalled) {
            // On the first launch after install, stores a new random session id and a bucket from
            // 0 to 99 inclusive. Later launches skip this because IS_ALREADY_INSTALLED is then
            // true.
            val sid = UUID.randomUUID().toString()
            KvStore.putString("KEY_SID", sid)
            KvStore.putInt((0..99).random(), "KEY_BUCKET")
        }
        // is_first_time is sent as the string "true" or "false".
        AnalyticsTracker.track(
            mapOf(
                "action" to "app_launch",
                "is_first_time" to (!alreadyInstalled).toString(),
                "session_id" to UserSession.getDeviceUniqueKey()),
        )
        KvStore.putBoolean("IS_ALREADY_INSTALLED", true)
        // Reset on every launch of this screen.
        NotificationPermissionHelper.permissionRequested = false

        DebugLog.logDebug(
            "UserUtil.isLogin()===>isLogin=${UserSession.isLoggedIn()}---userId=${UserSession.getCurrentUid()}",
        )
        // A logged-in user gets the background view; otherwise a login page view event is sent.
        if (UserSession.isLoggedIn()) {
            viewSplashBg.setVisibleOrGone(true)
        } else {
            AnalyticsTracker.track(
                mapOf("action" to "login_pageview"),
            )
        }

        val channel = AppUtils.getAppPackageName()
        // Any package name containing "sugar" hides the account login entry.
        if (channel.contains("sugar")) {
            textSplashAccountLogin.setVisibleOrGone(false)
        }

        // Read before it is overwritten with false: it is true on the first pass through here and
        // false on every later one.
        val firstCheckPermission =
            KvStore.getBoolean("KEY_FIRST_CHECK_PERMISSION", true)
        KvStore.putBoolean("KEY_FIRST_CHECK_PERMISSION", false)
        // 通知权限状态打点
        if (NotificationPermissionHelper.hasNotificationPermission(this)) {
            AnalyticsTracker.track(
                mapOf(
                    "action" to "permission_notice_open",
                    "is_first_time" to firstCheckPermission
                )
            )
        } else {
            AnalyticsTracker.track(
                mapOf(
                    "action" to "permission_notice_close",
                    "is_first_time" to firstCheckPermission
                )
            )
        }
        viewModel.config()
        PageInitializer(this)

        // 为文字中的两段链接加下划线和点击事件
        val text = resources.getString(2131951670)
        val firstLink = resources.getString(2131951672)
        val secondLink = resources.getString(2131951675)
        val spannable = SpannableString(text)
        // Both link strings must appear in text, or indexOf returns -1. Example: in "Read Terms
        // and Privacy", "Terms" gives start 5 and end 10.
        val firstStart = text.indexOf(firstLink)
        val firstEnd = firstLink.length + firstStart
        val secondStart = text.indexOf(secondLink)
        val secondEnd = secondLink.length + secondStart
        spannable.setSpan(UnderlineSpan(), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The last argument, 0 or 1, tells AgreementSpan which of the two links it belongs to.
        spannable.setSpan(AgreementSpan(this, firstLink, 0), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(UnderlineSpan(), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(AgreementSpan(this, secondLink, 1), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val textSplashTop = findViewById<TextView>(R.id.textSplashTop)
        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
        textSplashTop.movementMethod = LinkMovementMethod.getInstance()
        textSplashTop.text = spannable
    }


    override fun setupClickListeners() {
        val accountLogin: View = textSplashAccountLogin
        accountLogin.setOnClickListener(MeClickListener(12, accountLogin))
        val policy: View = textSplashPolicy
        policy.setOnClickListener(ClickListener(this, 20, policy))
        // The policy view has both a tap handler and a separate long-press handler.
        textSplashPolicy.setOnLongClickListener(SplashLongClickListener(this))
    }

    override fun observeViewModel() {
        // Each observer gets the index of the result SplashResultHandler reads for its stream, so
        // one observer class handles all four: 2 is a failed config request, 3 the main config.
        AppContext.observe(this, viewModel.loginLiveData, SplashResultHandler(this, 0))
        AppContext.observe(this, viewModel.loginErrorLiveData, SplashResultHandler(this, 1))
        AppContext.observe(this, viewModel.extraLiveData, SplashResultHandler(this, 3))
        AppContext.observe(this, viewModel.statusLiveData, SplashResultHandler(this, 2))
    }


    override fun onStart() {
        super.onStart()
        // Reports the gap between this screen's onInitialize and onStart.
        DensityUtil.splashStartTime = System.currentTimeMillis()
        AnalyticsTracker.track(
            mapOf(
                "action" to "splashOnStart",
                "time" to DensityUtil.splashStartTime - DensityUtil.splashCreateTime
            )
        )
    }

    override fun finish() {
        super.finish()
        // Clears the text so the spannable, with its spans built from this activity, is dropped.
        // runCatching lets finish complete even if the lookup fails.
        runCatching {
            findViewById<TextView>(R.id.textSplashTop).text = ""
        }
    }
}
