/*
 * Builds the main screen and keeps it in step with the rest of the app. initView creates one
 * fragment per MainTab and opens the saved first tab. observeViewModel subscribes MainObserver
 * handlers, each picked by a kind number, to view-model LiveData, event-bus keys and the IM
 * message flow. initData then starts the app-wide requests, the IM setup and the background
 * service. The observeForever observers and the app-status listener are released when the screen
 * is destroyed, and pendingDialog holds at most one auto-call dialog.
 */
package com.lib.main

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.v_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.lib.common.component.BaseActivity
import com.lib.common.controller.CommonMusicPlayerController
import com.lib.common.entity.LiveUser
import com.lib.common.entity.VIPChangeResp
import com.lib.common.http.api.sign.SignData
import com.lib.common.modules.anchor_list.IAnchorListProvider
import com.lib.common.modules.me.IMeProvider
import com.lib.common.rong.RongYunUtils
import com.lib.common.tab.MainTab
import com.lib.common.utils.Bus
import com.lib.common.viewmodel.ActivityViewModel
import com.lib.common.viewmodel.CommonViewModel
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.common.viewmodel.requestCombine
import com.lib.main.databinding.MainActivityBinding
import com.lib.main.ext.BindObserversLifecycleObserver
import com.lib.main.ext.MainObserver
import com.lib.main.ext.MatchCountObserver
import com.lib.main.ext.SignDataObserver
import com.lib.main.ext.SignRewardObserver
import com.lib.main.service.AppForegroundService
import com.lib.anchor.AnchorStatusManager
import com.lib.main.service.KeepAliveJobService
import app.common.KvStore
import kotlinx.coroutines.launch
import matchdialog.MatchDialog
import navigation.NavigationListener

/**
 * The main screen: the tab fragments (match, hosts, nearby, chats, me) under the bottom tab bar,
 * the floating sign-in entry, the start-up requests and the app-wide events shown as notices and
 * dialogs (coin and VIP changes, sign-in rewards, calls that ended, robot messages).
 */
@Route(path = "/app/main")
class MainActivity : BaseActivity(), NavigationListener {

    lateinit var binding: MainActivityBinding

    /** The view model shared with the tabs. */
    val mainViewModel: CommonViewModel2 by viewModels()

    /** The pay view model (recharge pop-ups, discount and VIP packages). */
    val secondaryViewModel: ActivityViewModel by viewModels()

    /**
     * The Lazy is kept as its own field and commonViewModel delegates to it, so both reach the
     * same instance, created on first read.
     */
    val playbackViewModelLazy: Lazy<CommonViewModel> = viewModels()

    /** User info, follow and level config requests. */
    val commonViewModel: CommonViewModel by playbackViewModelLazy

    /** True until the first sign-in data after start was handled. */
    var firstLaunch = true

    /** The auto-call dialog shown now, dismissed when the app goes to the background. */
    @JvmField
    var pendingDialog: MatchDialog? = null

    /** Plays the notice sound of robot messages. */
    val musicPlayer: CommonMusicPlayerController by lazy { CommonMusicPlayerController(lifecycle) }

    /** The sound of a message notice: the device's notification sound. */
    val lazyLifecycleCallback: Lazy<Uri?> = lazy { RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) }

    /** The tab fragments switched by the tab bar. */
    lateinit var playerSetup: MainTabSetup

    /**
     * One instance is kept, so onDestroy unregisters exactly the listener that initData
     * registered.
     */
    private val foregroundListener = MainForegroundListener(this)

    fun getPayViewModel(): ActivityViewModel = secondaryViewModel

    override fun initView() {
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playerSetup = createTabs()
        binding.tabBar.setOnNavigationListener(this)
        // The floating sign-in entry opens the sign dialog (ClickListener kind 13).
        binding.viewSign.setOnClickListener(app.callbacks.ClickListener(this, 13, binding.viewSign))
        // Opened from a push, the sign-in dialog reports the push as its source.
        intent.getStringExtra("data_from")?.let { mainViewModel.dataFrom = it }
        // A "home_ab" that was never saved counts as true, so a fresh install opens on the Anchor
        // tab; false opens Match.
        val firstTab = if (KvStore.getBoolean("home_ab", true)) MainTab.Anchor else MainTab.Match
        // Runs last, once the tabs and the listener exist. The position is the ordinal, matching
        // the order in which createTabs builds the tabs from MainTab.values().
        binding.tabBar.setPosition(firstTab.ordinal)
    }

    /** One tab per MainTab; a tab whose module gives no fragment stays empty. */
    private fun createTabs(): MainTabSetup {
        val manager = MainTabManager(supportFragmentManager)
        val actions = MainTab.values().map { tab ->
            val fragment = supportFragmentManager.findFragmentByTag(tab.name) ?: createTabFragment(tab)
            manager.tabs[tab.name] = MainTabManager.Entry(tab.name, fragment)
            MainTabAction(tab)
        }
        return MainTabSetup(supportFragmentManager, actions, manager)
    }

    /**
     * Any failure, such as a missing route or a result that is not a Fragment, becomes null, which
     * leaves that tab empty instead of stopping start-up.
     */
    private fun createTabFragment(tab: MainTab): Fragment? = runCatching {
        when (tab) {
            MainTab.Match -> ARouter.getInstance().build("/match/main").navigation() as Fragment?
            MainTab.Anchor -> ARouter.getInstance().navigation(IAnchorListProvider::class.java)?.createFragment()
            MainTab.NearBy -> ARouter.getInstance().build("/nearby/fragment").navigation() as Fragment?
            MainTab.CHAT -> ARouter.getInstance().build("/im/list").navigation() as Fragment?
            MainTab.Me -> ARouter.getInstance().navigation(IMeProvider::class.java)?.createMeFragment()
        }
    }.getOrNull()

    override fun observeViewModel() {
        // Sign-in data and reward results are observed for the whole life of the view model and
        // removed again when this screen is destroyed.
        val signDataObserver = SignDataObserver(this)
        val signRewardObserver = SignRewardObserver(this)
        mainViewModel.signDataLiveData.observeForever(signDataObserver)
        // signRewardLiveData belongs to the companion object and outlives this screen, so its
        // observer has to be removed by hand.
        CommonViewModel2.signRewardLiveData.observeForever(signRewardObserver)
        // The same observer instances are passed on here, because removeObserver only matches the
        // instance that was added.
        lifecycle.addObserver(BindObserversLifecycleObserver(this, signDataObserver, signRewardObserver))

        // What each tab shows around its fragment.
        mainViewModel.matchTabLiveData.observe(this) { MainObserver(this, 16).invoke(it) }
        // These use observe(this), so unlike the two above they stop on their own when the screen
        // is destroyed.
        mainViewModel.chatTabLiveData.observe(this) { MainObserver(this, 17).invoke(it) }
        mainViewModel.anchorTabLiveData.observe(this) { MainObserver(this, 5).invoke(it) }
        mainViewModel.meTabLiveData.observe(this) { MainObserver(this, 18).invoke(it) }
        mainViewModel.nearbyTabLiveData.observe(this) { MainObserver(this, 7).invoke(it) }

        on<Any>("event_live_user_coin_change", 0)
        // Each key gets its own handler kind. Kind 13 also runs once at start from initData, so
        // its work happens at launch and again on every IM connection.
        on<Any>(EVENT_CALL_ANCHOR_FINISH_PURCHASE, 1)
        on<Any>("event_send_msg_trigger_robot", 2)
        on<Any>("EVENT_LEAVE_LINK", 3)
        on<Any>("event_end_robot_video_live", 4)
        on<Any>("event_subscribe_success_and_sign", 6)
        on<Any>("event_match_ship_finish", 8)
        on<Any>("event_trigger_robot", 10)
        on<Any>("im_connect_success", 13)
        on<Any>("match_search_begin", 19)
        on<Any>("match_search_over", 20)
        on<Any>("event_update_selected_tab", 21)
        on<Any>("send_system_user_message", 22)
        // This key also has the VIP handler registered just below, so both are registered for the
        // same post.
        on<Any>("event_subscribe_success", 26)
        on<Any>("EVENT_APP_IS_FOREGROUND", 27)
        on<Any>("event_live_purchase_change", 29)
        // The gem store closed without a recharge (GemStoreDialog): the recharge offer (PayDialog2).
        on<Any>("event_quit_coin_recharge_finish", 11)
        // Only a VIPChangeResp payload updates vipLiveData; any other payload is ignored.
        Bus.EventBus.with<Any>("event_subscribe_success").register(this) {
            (it as? VIPChangeResp)?.let { resp -> mainViewModel.vipLiveData.value = resp }
        }
        Bus.EventBus.with<Any>("event_prop_card_change_resp").register(this) { MatchCountObserver(this, 0).invoke(it) }

        // Received IM messages show as a notice on top of the screen.
        lifecycleScope.launch {
            // Collected in lifecycleScope, so it keeps running while the app is in the background
            // and stops only when the screen is destroyed.
            RongYunUtils.message().collect { MainObserver(this@MainActivity, 28).invoke(it) }
        }
    }

    private fun <T : Any> on(key: String, kind: Int) {
        // Each handler is registered with this screen as owner, and every event builds a fresh
        // MainObserver of the given kind.
        Bus.EventBus.with<T>(key).register(this) { MainObserver(this, kind).invoke(it) }
    }

    override fun initData() {
        AppUtils.registerAppStatusChangedListener(foregroundListener)
        // Loads the app config when none is saved yet, then connects the IM with its key.
        lifecycleScope.launch {
            // Both steps run in one coroutine, in this order; the requests below are started
            // without waiting for the coroutine to finish.
            mainViewModel.requestCombine {}
            v_2(this@MainActivity, 4).emit(Unit)
        }
        mainViewModel.loadAbConfig()
        mainViewModel.syncServerTime()
        mainViewModel.updatePermission()
        mainViewModel.loadSignData()
        mainViewModel.loadMatchPageInfo()
        mainViewModel.loadMatchRobots()
        // Both handlers run once at start with no payload, so they must accept null.
        MainObserver(this, 9).invoke(null)
        MainObserver(this, 13).invoke(null)
        // The FCM token goes to the server once Firebase gives it (never without Google Play services).
        runCatching { FirebaseMessaging.getInstance().token.addOnSuccessListener { mainViewModel.reportFcmToken(packageName, it) } }
        startBackgroundServices()
        // Polls the online state of the hosts the lists show.
        AnchorStatusManager.attachActivity(this)
    }

    /**
     * Starts the foreground service (IM messages as notifications while the app is in the
     * background) and schedules the job that restarts it (job id 10, as the job reschedules itself).
     */
    private fun startBackgroundServices() {
        // Starting a foreground service can throw, for instance when the system forbids it from
        // the background. The failure is dropped, and the job below is still scheduled.
        runCatching { ContextCompat.startForegroundService(this, Intent(this, AppForegroundService::class.java)) }
        // The fixed id makes a new schedule replace any pending job with id 10 rather than add
        // one, and the job runs no sooner than 5 seconds later.
        val job = JobInfo.Builder(10, ComponentName(this, KeepAliveJobService::class.java)).setMinimumLatency(5000)
        getSystemService(JobScheduler::class.java)?.schedule(job.build())
    }

    /**
     * After a recharge, offers to call [liveUser] at once: the auto-call dialog counts down and
     * then opens the call (logged apart from a tap on the dialog).
     */
    fun showABRechargeSuccessDialog(liveUser: LiveUser) {
        // Closes any dialog this method showed before, so it never stacks two offers and the field
        // always points to the current one.
        pendingDialog?.dismiss()
        pendingDialog = MatchDialog(this).apply {
            state = 3
            avatarUrl = liveUser.headImage
            // Whatever the dialog reports is handed to LiveCallCallback, kind 0, for liveUser.
            dialogCallback = { value -> LiveCallCallback(liveUser, 0).invoke(value) }
            show()
        }
    }

    override fun onDestroy() {
        // Both steps come before super.onDestroy, so the app-status callback stops reaching this
        // screen and its dialog closes with it.
        AppUtils.unregisterAppStatusChangedListener(foregroundListener)
        pendingDialog?.dismiss()
        pendingDialog = null
        super.onDestroy()
    }

    /**
     * Its constant is the key that observeViewModel registers for handler kind 1.
     */
    companion object {
        /** Posted by the call screen when a paid call ends, with the balance at that moment. */
        const val EVENT_CALL_ANCHOR_FINISH_PURCHASE = "event_call_anchor_finish_purchase"
    }
}
