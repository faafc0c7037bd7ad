/*
 * Sets up the application at start-up. onCreate first runs injectAndInit, which builds the Hilt
 * component and publishes the application context and image cache settings. It then finds its own
 * process name by matching its pid against the running app processes. Only the main process, whose
 * name equals the package name, sets up MMKV, the media player, refresh defaults, the video proxy
 * cache, routing, Kochava, install-referrer reporting, the periodic report timer and toast
 * styling; any other process only initializes MMKV. Every process then enables Firebase Analytics
 * and the Facebook SDK and starts an IO job that turns chat messages left in sending state into
 * failed ones.
 */
package com.selretor.meet

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.AppContext
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.q_2
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.m_2
import com.kochava.tracker.Tracker
import com.lib.base.ext.globalLaunchIO
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.rong.message.MessageStatus
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.AppStatusListeners
import com.lib.common.utils.InstallReferrerHelper
import com.lib.common.utils.ReportTimerTask
import com.lib.common.utils.UserSession
import com.lib.common.utils.player.CustomExoMediaPlayer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import config.AppConfig
import image.DiskCacheConfig
import kotlinx.coroutines.flow.first
import proxy.VersionReader
import app.analytics.DensityUtil
import com.danikula.videocache.HttpProxyCacheServer
import app.common.KvStore
import java.util.Timer

/**
 * Implements GeneratedComponentManager itself, so the Hilt singleton component held by
 * componentManager can be reached through the Application object.
 */
class MyApp : Application(), GeneratedComponentManager<Any> {

    /**
     * Manage the code that provides the Dagger SingletonComponent
     */
    private val componentManager = ApplicationComponentManager(q_2(this, 5))
    /**
     * Guards the component fetch in injectAndInit so it happens once per instance; initApplication
     * still runs on every call.
     */
    private var initialized: Boolean = false

    /**
     *  实现 [GeneratedComponentProvider] 接口
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The framework does not call this; injectAndInit does. It calls Application.onCreate from
     * here and sets AppConfig.appContext and AppContext.application before the rest of onCreate
     * runs.
     */
    fun initApplication() {
        super.onCreate()
        AppConfig.appContext = applicationContext
        AppContext.application = this@MyApp
        AppConfig.imageConfig = DiskCacheConfig(6).apply {
            maxSize = 200 * 1024 * 1024L
            directory = "img"
            maxSize = 1024 * 1024 * 1024L
        }
    }

    /**
     * 依赖注入（injection）和应用初始化.
     */
    fun injectAndInit() {
        // ApplicationComponentManager builds the component on its first generatedComponent call
        // and returns the same one afterwards, so the flag only skips repeated lookups.
        if (!initialized) {
            initialized = true
            componentManager.generatedComponent() as SingletonComponentEntryPoint
        }
        initApplication()
    }

    override fun onCreate() {
        // Must come first, so the global context fields and image config are set before any later
        // step in onCreate.
        injectAndInit()
        AppConfig.isDebug = true
        AppConfig.KOCHAVA = "YOUR_KOCHAVA_APP_GUID"

        // 查找当前进程名
        val context = applicationContext
        val packageName = context.applicationContext.packageName
        val myPid = Process.myPid()
        val manager = context.applicationContext.getSystemService("activity") as ActivityManager
        var processName = ""
        // If runningAppProcesses is null or no entry has this pid, processName stays empty, the
        // comparison below fails and the non-main branch runs.
        if (manager.runningAppProcesses != null) {
            for (info in manager.runningAppProcesses) {
                if (info.pid == myPid) {
                    processName = info.processName
                    break
                }
            }
        }

        // Example: in a secondary process named like "<package>:push" the names differ, so only
        // the else branch runs.
        if (TextUtils.equals(packageName, processName)) {
            AppContext.isMainProcess = true
            MMKV.initialize(this)
            CustomExoMediaPlayer.init(this)
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(m_2(3))
            SmartRefreshLayout.setDefaultRefreshFooterCreator(m_2(4))
            // j2.b_2.d = n_2(2): a static of an unidentified class set to one of the minifier's merged
            // lambdas; neither is known, so this one assignment is left out (README, "Not built yet").
            VersionReader.proxyServer = HttpProxyCacheServer(this)
            // ARouter.init runs this start-up (logger, LogisticsCenter.init, afterInit, interceptor
            // service) once; the route tables are registered first, as the arouter-register plugin
            // does, since LogisticsCenter's scan of the APK's dex finds nothing here.
            RouteTables.register()
            ARouter.init(this)

            // 启动 Kochava
            Tracker.getInstance().startWithAppGuid(com.blankj.utilcode.util.Utils.getApp(), AppConfig.KOCHAVA)

            //统计打开+安装
            if (!KvStore.getBoolean("key_other_report_app_start", false)) {
                // Reports with type 1 and two empty strings whenever key_other_report_app_start is
                // still false; this method only reads that flag and never sets it.
                InstallReferrerHelper.reportSource(1, "", "")
            }
            InstallReferrerHelper.init()

            // 重启定时任务：2.5 秒后开始，每 10 秒执行一次
            UserSession.timer?.cancel()
            // The old timer and task are cancelled and cleared first, because a cancelled Timer or
            // TimerTask cannot be scheduled again; new ones are then created.
            UserSession.timer?.purge()
            UserSession.timer = null
            UserSession.timerTask?.cancel()
            UserSession.timerTask = null
            if (UserSession.timer == null) {
                UserSession.timer = Timer()
            }
            if (UserSession.timerTask == null) {
                UserSession.timerTask = ReportTimerTask()
            }
            // Timer.schedule with a period uses fixed-delay timing: the first run is at 2500 ms,
            // and each later run starts 10000 ms after the previous one began, so a late run
            // pushes back the ones after it.
            UserSession.timer?.schedule(UserSession.timerTask, 2500L, 10000L)

            // Registered with the same listener object that onTerminate unregisters.
            AppUtils.registerAppStatusChangedListener(AppStatusListeners.listener)
            // Sets the app-wide default style that later ToastUtils toasts use.
            ToastUtils.getDefaultMaker()
                .setGravity(17, 0, 300)
                .setBgColor(ContextCompat.getColor(com.blankj.utilcode.util.Utils.getApp(), 2131099728))
                .setBgResource(2131231578)

            // Reports the gap since attachBaseContext; for example, attach at 1000 ms and this
            // line at 1350 ms gives a time of 350.
            DensityUtil.appCreateTime = System.currentTimeMillis()
            AnalyticsTracker.track(
                mapOf(
                    "action" to "appOnCreate",
                    "time" to DensityUtil.appCreateTime - DensityUtil.attachTime
                )
            )
        } else {
            // Non-main processes only need MMKV; runCatching swallows any exception so that
            // process keeps starting.
            runCatching { MMKV.initialize(this) }
        }
        // Runs in every process, after the main or non-main branch.
        val instance = FirebaseAnalytics.getInstance(applicationContext)
        // 启用 Firebase Analytics 数据收集
        instance.setAnalyticsCollectionEnabled(true)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()

        if (!AppConfig.isDebug) {
            FacebookSdk.setIsDebugEnabled(false)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
        globalLaunchIO({
            //检查上次退出app的时候聊天消息有无发送中状态
            val sendingList = UserSession.getSendingList()
            if (sendingList.isEmpty()) {
                KvStore.getMmkv().remove("key_sending_list")
            } else {
                // first() takes only the flow's first emission, so the matching rows are read once
                // and not observed.
                val list = getConversionHistoryDao().getListBy(sendingList).first()
                // copy keeps every other field and changes only messageStatus, so update rewrites
                // the same rows with the FAILED value.
                val changeStatusList = list.map { it.copy(messageStatus = MessageStatus.FAILED.value) }
                getConversionHistoryDao().update(changeStatusList)
                // The stored sending list is removed in both branches once it has been handled.
                KvStore.getMmkv().remove("key_sending_list")
            }
        })
    }

    override fun onTerminate() {
        // Mirrors the timer cleanup in onCreate and removes the listener added there. On
        // production devices Android does not call onTerminate.
        UserSession.timer?.cancel()
        UserSession.timer?.purge()
        UserSession.timer = null
        UserSession.timerTask?.cancel()
        UserSession.timerTask = null
        AppUtils.unregisterAppStatusChangedListener(AppStatusListeners.listener)
        super.onTerminate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so attachTime is set before the appOnCreate
        // event subtracts it.
        DensityUtil.attachTime = System.currentTimeMillis()
    }
}
