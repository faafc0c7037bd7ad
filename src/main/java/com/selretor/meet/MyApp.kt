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
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.android.billingclient.api.q_2
import com.blankj.utilcode.util.v_2
import com.blankj.utilcode.util.y_2
import com.bumptech.glide.manager.n_2
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.m_2
import com.kochava.tracker.Tracker
import com.lib.base.ext.launchGlobalIO
import com.lib.common.database.conversionHistoryDao
import com.lib.common.rong.message.MessageStatus
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.AppStatusListeners
import com.lib.common.utils.InstallReferrerHelper
import com.lib.common.utils.ReportTimerTask
import com.lib.common.utils.UserSession
import com.lib.common.utils.player.CustomExoMediaPlayer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import component.GeneratedComponentProvider
import config.AppConfig
import dagger.hilt.android.internal.managers.g_2
import image.DiskCacheConfig
import kotlinx.coroutines.flow.first
import media.MediaCache
import app.analytics.DensityUtil
import proxy.HttpProxyServer
import app.common.KvStore
import tracking.TrackerLog
import ui.ViewUtils
import java.util.Timer

class MyApp : Application(), GeneratedComponentProvider {

    /**
     * Manage the code that provides the Dagger SingletonComponent
     */
    private val componentManager = g_2(q_2(this, 5))
    private var initialized: Boolean = false

    /**
     *  实现 [GeneratedComponentProvider] 接口
     */
    override fun generatedComponent() = componentManager.b()

    fun initApplication() {
        // Runs Application.onCreate from here, because onCreate below is overridden and never
        // calls super itself.
        super.onCreate()
        AppConfig.appContext = applicationContext
        AppContext.application = this@MyApp
        AppConfig.imageConfig = DiskCacheConfig(6).apply {
            maxSize = 200 * 1024 * 1024L
            directory = "img"
            // This later assignment wins, so the image disk cache limit is 1024 * 1024 * 1024 = 1
            // GiB, not 200 MiB.
            maxSize = 1024 * 1024 * 1024L
        }
    }

    /**
     * 依赖注入（injection）和应用初始化.
     */
    fun injectAndInit() {
        // The component is fetched only once per process, but initApplication still runs on every
        // call.
        if (!initialized) {
            initialized = true
            componentManager.b() as SingletonComponentEntryPoint
        }
        initApplication()
    }

    override fun onCreate() {
        injectAndInit()
        AppConfig.isDebug = true
        AppConfig.KOCHAVA = "YOUR_KOCHAVA_APP_GUID"

        // 查找当前进程名
        val context = applicationContext
        val packageName = context.applicationContext.packageName
        val myPid = Process.myPid()
        // An empty processName never matches the package name, so a missing process list takes the
        // non-main branch.
        val manager = context.applicationContext.getSystemService("activity") as ActivityManager
        var processName = ""
        if (manager.runningAppProcesses != null) {
            for (info in manager.runningAppProcesses) {
                if (info.pid == myPid) {
                    processName = info.processName
                    break
                }
            }
        }

        // Main-process-only setup; other processes only initialise MMKV.
        if (TextUtils.equals(packageName, processName)) {
            AppContext.isMainProcess = true
            CustomExoMediaPlayer.init(this)
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(m_2(3))
            SmartRefreshLayout.setDefaultRefreshFooterCreator(m_2(4))
            j2.b_2.d = n_2(2)
            MediaCache.proxyServer = HttpProxyServer(this)
            // The flag is set after setup, so this block runs once even if onCreate were entered
            // again.
            if (!k2.a_2.b) {
                val logger = k2.d_2.a
                k2.a_2.c = logger
                logger.info("ARouter::", "ARouter init start.")
                synchronized(k2.d_2::class.java) {
                    k2.d_2.f = this
                    j2.b_2.C(this, k2.d_2.d)
                    logger.info("ARouter::", "ARouter init success!")
                    k2.d_2.c = true
                    k2.d_2.e = Handler(Looper.getMainLooper())
                }
                k2.a_2.b = true
                // Always true here, since the flag was set on the line before.
                if (k2.a_2.b) {
                    k2.a_2.x()
                    k2.d_2.g = k2.a_2.v("/arouter/service/interceptor").navigation() as InterceptorService
                }
                logger.info("ARouter::", "ARouter init over.")
            }

            // 启动 Kochava
            val tracker = Tracker.getInstance() as Tracker
            val application = com.blankj.utilcode.util.b_2.g()
            val guid = AppConfig.KOCHAVA
            // The tracker's own lock guards the GUID check and start; a null GUID from the check
            // skips the start.
            synchronized(tracker.a) {
                val logger = Tracker.i
                val appGuid = ViewUtils.checkAppGuid(logger, guid)
                TrackerLog.info(logger, "Host called API: Start With App GUID $appGuid")
                if (appGuid != null) {
                    tracker.f(application, appGuid)
                }
            }

            //统计打开+安装
            if (!KvStore.getBoolean("key_other_report_app_start", false)) {
                InstallReferrerHelper.reportSource(1, "", "")
            }
            InstallReferrerHelper.init()

            // 重启定时任务：2.5 秒后开始，每 10 秒执行一次
            UserSession.timer?.cancel()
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
            // First run after 2500 ms, then every 10000 ms.
            UserSession.timer?.schedule(UserSession.timerTask, 2500L, 10000L)

            y_2.g.b.add(AppStatusListeners.listener)
            val toast = v_2.g
            toast.a = 17
            toast.b = 0
            toast.c = 300
            toast.e = ContextCompat.getColor(com.blankj.utilcode.util.b_2.g(), 2131099728)
            toast.d = 2131231578

            DensityUtil.appCreateTime = System.currentTimeMillis()
            AnalyticsTracker.track(
                mapOf(
                    "action" to "appOnCreate",
                    "time" to DensityUtil.appCreateTime - DensityUtil.attachTime
                )
            )
        } else {
            // Failures are swallowed, so the secondary process carries on even if MMKV fails to
            // start.
            runCatching { MMKV.initialize(this) }
        }
        val instance = FirebaseAnalytics.getInstance(applicationContext)
        // 启用 Firebase Analytics 数据收集
        instance.setAnalyticsCollectionEnabled(true)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()

        // isDebug is set true at the start of onCreate, so this block does not run as written.
        if (!AppConfig.isDebug) {
            FacebookSdk.setIsDebugEnabled(false)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
        launchGlobalIO {
            //检查上次退出app的时候聊天消息有无发送中状态
            val sendingList = UserSession.getSendingList()
            // Stored IDs of messages still sending at last exit; these are marked FAILED, and the
            // key is cleared either way.
            if (sendingList.isEmpty()) {
                KvStore.getStore().remove("key_sending_list")
            } else {
                // Takes only the first emission of the flow, so the update uses one snapshot.
                val list = conversionHistoryDao.getListBy(sendingList).first()
                val changeStatusList = list.map { it.copy(status = MessageStatus.FAILED.value) }
                conversionHistoryDao.update(changeStatusList)
                KvStore.getStore().remove("key_sending_list")
            }
        }
    }

    override fun onTerminate() {
        // Clears the same timer state and listener set up in onCreate.
        UserSession.timer?.cancel()
        UserSession.timer?.purge()
        UserSession.timer = null
        UserSession.timerTask?.cancel()
        UserSession.timerTask = null
        y_2.g.b.remove(AppStatusListeners.listener)
        super.onTerminate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Start point for the launch timing reported in onCreate.
        DensityUtil.attachTime = System.currentTimeMillis()
    }
}
