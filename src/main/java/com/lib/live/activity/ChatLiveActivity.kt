/*
 * Drives a video call from the moment the request is placed until the screen closes. Much of the
 * work lives in helpers chosen by a kind number (ChatLiveAction, ChatLiveObserver,
 * ChatLiveClickListener, ChatLiveTaskRunnable, CallCountdownListener); each helper receives this
 * activity and reads or changes its public fields, which serve as the call's shared state.
 * initView settles liveUser or finishes the screen, and setListener and initData return at once
 * when it was never set. Three main-thread handlers share the timing: handler ticks the call
 * clock, mainHandler holds the answer timeout, and uiHandler runs the heartbeat and quality
 * reports. exitCall clears all three and the RTC engine, and isReleased makes it run only once.
 */
package com.lib.live.activity

import app.player.ClickActionListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.LiveRoomBinding
import app.common.DebugLog
import app.common.KvStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.component.parallelRequest
import com.lib.common.controller.CommonMusicPlayerController
import com.lib.common.entity.CallAnchorFinishPurchaseEvent
import com.lib.common.entity.CallCommonParams
import com.lib.common.entity.CallUser
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.entity.LiveInfo
import com.lib.common.entity.LiveUser
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.model.source.declare.ImSource
import com.lib.common.modules.gift.IGiftProvider
import com.lib.common.tab.MainTab
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import com.lib.im.InjectableActivityBase
import com.lib.live.delegate.VideoPlayController
import com.lib.live.ext.getAnchorUid
import com.lib.live.ext.isReceiveTypeCall
import com.lib.live.ext.reportLiveEnd
import com.lib.live.viewmodel.LiveViewModel
import com.lib.live.viewmodel.userInfoRequest
import com.lib.main.MainActivity
import countdown.CountdownTimer2
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope

/**
 * The video call screen (route "/live/live"): an outgoing call to [liveUser] or an incoming call
 * answered on the answer screen. It asks the server for the call, joins the RTC channel once the
 * other side answers, counts the call time, charges and shows the coin balance, plays gifts, and
 * reports the end of the call. The call's steps are the [ChatLiveAction] kinds, its IM and coin
 * events the [ChatLiveObserver] kinds and its RTC callbacks [CallRtcEventHandler].
 */
@Route(path = "/live/live")
class ChatLiveActivity : InjectableActivityBase(1) {

    /** The IM repository, injected when the context becomes available. */
    lateinit var imRepository: ImSource

    /**
     * Built by ChatLiveAction kind 1 on first read, which happens in initView before
     * setContentView.
     */
    val binding: LiveRoomBinding by lazy { ChatLiveAction(this, 1).invoke() as LiveRoomBinding }

    /** Plays the ringback tone while the call is waiting for an answer. */
    val musicPlayer: CommonMusicPlayerController by lazy { ChatLiveAction(this, 2).invoke() as CommonMusicPlayerController }

    /** Plays a robot's video in place of a live remote video. */
    val videoPlayController: VideoPlayController by lazy { ChatLiveAction(this, 4).invoke() as VideoPlayController }

    /** The coin store dialog shown when the balance runs out during the call. */
    val connectDialog: Lazy<Dialog?> = lazy { ChatLiveAction(this, 5).invoke() as Dialog? }

    /**
     * Kept as a Lazy so exitCall can tell whether it was ever created and remove it from the
     * engine only in that case.
     */
    val rtcEventHandler: Lazy<CallRtcEventHandler> = lazy { ChatLiveAction(this, 6).invoke() as CallRtcEventHandler }

    val callViewModel: LiveViewModel by viewModels()

    /** The other side of the call. */
    @JvmField
    @Autowired(name = "data_live_user_info")
    var liveUserExtra: LiveUser? = null

    /** The other side of a free call opened from the answer screen. */
    @JvmField
    @Autowired(name = "DATA_USER_INFO")
    var userInfoExtra: UserInfo? = null

    /** The caller of an incoming call answered on the answer screen. */
    @JvmField
    @Autowired(name = "data_call_user")
    var callUserExtra: CallUser? = null

    /** The channel of a call that is already connected (a match call, opened by LiveCallRouter). */
    @JvmField
    @Autowired(name = "data_live_info")
    var liveInfoExtra: LiveInfo? = null

    /**
     * Together with liveInfoExtra, makes initData join the channel at once instead of placing a
     * call.
     */
    @JvmField
    @Autowired(name = "data_call_is_already_answer")
    var isAlreadyAnswerExtra: Boolean = false

    /**
     * Set in initView from the first extra present. setListener, initData, exitCall and onDestroy
     * check isInitialized, because a screen opened without a user finishes before it is set.
     */
    lateinit var liveUser: LiveUser

    /** The channel of the call, known once the other side answered. */
    var liveInfo: LiveInfo = LiveInfo()

    /**
     * Passed with the call request in initData.
     */
    @JvmField
    @Autowired(name = "data_from_source")
    var fromSource: String = ""

    @JvmField
    @Autowired(name = "DATA_PROXY_CALL")
    var isProxyCall: Boolean = false

    /**
     * Passed with the call request in initData.
     */
    @JvmField
    @Autowired(name = "data_click_id")
    var clickId: String = ""

    @JvmField
    @Autowired(name = "data_call_common_params")
    var commonParams: CallCommonParams = CallCommonParams()

    /**
     * 0 means no call id yet; endCall and chargeRunnable ask the server to hang up only when it is
     * nonzero.
     */
    @JvmField
    var callId: Int = 0

    /** The user who really answered (a proxy may answer for the host). */
    var anchorId: Int = 0

    /** How the call was placed (the answer's call type). */
    var callWay: String = ""

    /** "caller" for an outgoing call, "callee" for an answered one. */
    var callRole: String = "caller"

    /** "waiting", "connecting" or "calling". */
    var callState: String = "waiting"

    /** When this screen was created; the request durations are measured from it. */
    val createTime: Long = System.currentTimeMillis()

    var callAnswerTime: Long = 0L

    /**
     * Set from the local clock when a connected match call joins its channel.
     */
    var callStartTime: Long = 0L

    /** The server time the call's charging started; the call time counts from it. */
    var callDeadline: Long = 0L

    /** The server answered the call request. */
    var isAnswered = false

    /** The other side answered and the channel is being joined. */
    var isAlreadyAnswered = false

    /** The server started the call's timer. */
    var isFlagged = false

    /** The first remote video frame arrived. */
    var isActive = false

    /** Someone joined the RTC channel. */
    var isCallAnswered = false

    /**
     * Cleared when a join starts and set once a remote user's video is bound in showRemoteVideo.
     */
    var isFullyConnected = false

    /**
     * Set together with the calling state once the first remote frame arrives.
     */
    var isVideoStarted = false

    /**
     * Set when the low-coin countdown first starts, so later coin events do not start it again.
     */
    var isCoinPromptShown = false

    /** The host went offline or the call was refused while the recharge layout showed. */
    var isRefreshing = false

    var isFirstMatchCost = true

    /** The screen was left for the membership dialog. */
    var isHidden = false

    /** A gift animation is playing; later gifts wait in [messageQueue]. */
    var isMuted = false

    /**
     * Makes exitCall run only once; onDestroy also checks it before tearing down.
     */
    var isReleased = false

    /** The end of the call was already reported as abnormal. */
    var isLogged = false

    /**
     * True when the call has a positive cost and the balance is below it, as updateCoinCountdown
     * computes.
     */
    var isCoinInsufficient = false

    var anchorBusy = false

    var isAnchorOnline = false

    var isEndAction = false

    var isNeedAnswer = true

    var isLackBalance = false

    /**
     * Keeps the server hangup to at most one request, whichever of endCall or chargeRunnable gets
     * there first.
     */
    var isHangupRequested = false

    /** The side whose network quality was reported last (0 is this user). */
    var reportStatus = 0

    /**
     * Code and level are the values that reportRunnableBlock sends with every quality upload.
     */
    var reportCode = 0

    var reportLevel = 0

    /** The times of the heartbeats sent during the call. */
    val heartbeatTimestamps = ArrayList<Long>()

    /** The animation files of the gifts waiting to be played. */
    val messageQueue = LinkedList<String>()

    /** The low-balance dialog shown now. */
    var balanceDialog: Dialog? = null

    /** The countdown of the low-balance header. */
    var retryTimer: CountdownTimer2? = null

    /** The countdown shown while the coins run short (clNotEnough). */
    var coinTimer: CountdownTimer2? = null

    /** Counts down until the channel was joined and the other side joined it. */
    val readyLatch = CountDownLatch(2)

    /**
     * The call's timer: message [MSG_TICK] shows the call time every second, message
     * [MSG_REMOTE_OFFLINE] ends a call whose other side left the channel.
     */
    override val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_TICK -> {
                    showCallTime()
                    // Reposting at the end keeps one tick per second until exitCall removes all of
                    // this handler's messages.
                    sendEmptyMessageDelayed(MSG_TICK, 1000L)
                }
                MSG_REMOTE_OFFLINE -> ChatLiveObserver(this@ChatLiveActivity, 1).invoke(null)
            }
        }
    }

    /** Runs the waiting-time work before the call starts. */
    var mainHandler: Handler? = Handler(Looper.getMainLooper())

    /** Runs the heartbeat and the quality reports of a started call. */
    var uiHandler: Handler? = Handler(Looper.getMainLooper())

    /** Sends a heartbeat every 3 seconds while the call runs. */
    val heartBeatBlock: suspend CoroutineScope.() -> Unit = {
        heartbeatTimestamps.add(System.currentTimeMillis())
        callViewModel.videoPing(callId)
        uiHandler?.postDelayed(heartBeatRunnable, 3000L)
    }

    /** Reports the network quality every 5 seconds while the call runs. */
    val reportRunnableBlock: suspend CoroutineScope.() -> Unit = {
        callViewModel.uploadQuality(UserSession.getCurrentUid(), getAnchorUid(), reportCode, reportLevel, ChatLiveObserver(this@ChatLiveActivity, 9))
        uiHandler?.postDelayed(reportRunnable, 5000L)
    }

    /**
     * The heartbeat and report blocks each post these runnables again, so every run schedules the
     * next.
     */
    val heartBeatRunnable: Runnable = ChatLiveTaskRunnable(this, 1)

    val reportRunnable: Runnable = ChatLiveTaskRunnable(this, 0)

    /** The RTC engine, null when none could be created. */
    val rtcEngine: RtcEngine?
        get() = rtc.QuickModeState.rtcEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the screen stays on from the first frame.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The first extra present wins: liveUserExtra, then userInfoExtra, then callUserExtra.
        liveUser = liveUserExtra ?: userInfoExtra?.let {
            LiveUser(it.age, it.headImage, it.nickName, it.uid, it.userCountry, "answer", it.isFollow, it.isRobot, it.botType, it.costPer)
        } ?: callUserExtra?.let {
            // An answered incoming call: the server sends the channel once both sides are ready.
            callId = it.callId
            callRole = "callee"
            isAnswered = true
            // Age 0 and an empty name and picture stand until the profile request fills them in.
            LiveUser(0, "", "", it.userId, null, "answer", false, it.isRobot, it.botType, 0, it.robotVideoUrl)
        } ?: run {
            // Nothing to call: the screen was opened without a user.
            finish()
            // Returning leaves liveUser unset, and the later setup methods check for that.
            return
        }
        setContentView(binding.root)
        // Shows the balance on entry; updateCoinCountdown refreshes it on coin events.
        binding.coinView.bind(UserSession.getUser().coinBalance)
        // An empty listener still makes the view clickable, so taps on it stop there instead of
        // reaching the views behind it.
        binding.userInfoView.setOnClickListener { }
        binding.userInfoView.setData(liveUser)
        // An answered call knows only the caller's id: the name and picture come from the profile.
        if (callRole == "callee") callViewModel.parallelRequest(userInfoRequest(liveUser.uid), sucFun = { info, _ ->
            liveUser = liveUser.copy(age = info.age, headImage = info.headImage, nickName = info.nickName, userCountry = info.userCountry)
            binding.userInfoView.setData(liveUser)
        })
        // The gift and coin views follow the VIP state.
        ChatLiveAction(this, 14).invoke()
    }

    override fun setListener() {
        // Nothing to wire when initView finished without a user.
        if (!::liveUser.isInitialized) return
        binding.actionButton.setOnClickListener(ChatLiveClickListener(binding.actionButton, this, 1))
        binding.badgeIcon.setOnClickListener(ClickActionListener(binding.badgeIcon, 4, this, binding))
        // Each bus key maps to one ChatLiveObserver kind, and the registration is tied to this
        // activity.
        Bus.EventBus.with<Any>("event_live_user_coin_change").register(this) { ChatLiveObserver(this, 0).invoke(it) }
        Bus.EventBus.with<Any>("live_end_answer").register(this) { ChatLiveObserver(this, 2).invoke(it) }
        Bus.EventBus.with<Any>("EVENT_START_COUNT_LINK").register(this) { ChatLiveObserver(this, 3).invoke(it) }
        Bus.EventBus.with<Any>("live_video_end").register(this) { ChatLiveObserver(this, 6).invoke(it) }
        Bus.EventBus.with<Any>("live_video_start").register(this) { ChatLiveObserver(this, 7).invoke(it) }
        Bus.EventBus.with<Any>("event_live_play_dynamic_gift").register(this) { ChatLiveObserver(this, 8).invoke(it) }
        // Static gifts go straight to the gift provider; the cast expects the event to carry a
        // LiveGiftInfo.
        Bus.EventBus.with<Any>("event_live_play_static_gift").register(this) {
            (ARouter.getInstance().navigation(IGiftProvider::class.java) as IGiftProvider?)?.showLiveGift(it as LiveGiftInfo)
        }
    }

    override fun initData() {
        if (!::liveUser.isInitialized) return
        (ARouter.getInstance().navigation(IGiftProvider::class.java) as IGiftProvider?)?.apply {
            initAlphaPlayer(this@ChatLiveActivity, this@ChatLiveActivity, binding.overlayContainer)
            setupView(this@ChatLiveActivity, binding.giftContainer)
        }
        // A user who cannot pay for the call gets the recharge or membership dialog first.
        ChatLiveAction(this, 9).invoke()
        // The screen was left for the membership dialog, so no call is placed.
        if (isHidden) return
        // An answered call already has its call id; the channel comes with "live_video_start",
        // from the server's notice or from the reply to the call's heartbeat.
        // A connected match call joins its channel at once.
        val connected = liveInfoExtra
        // Example: a match opened with data_call_is_already_answer true and a LiveInfo joins its
        // channel right away. If either is missing, the code falls through to the callee or caller
        // path.
        if (isAlreadyAnswerExtra && connected != null) {
            liveInfo = connected
            callId = connected.callId
            isAnswered = true
            isAlreadyAnswered = true
            callStartTime = System.currentTimeMillis()
            callViewModel.onCallCreated(callId)
            callViewModel.isConnected = true
            startCall()
            return
        }
        // An answered call neither rings nor sends a call request.
        if (callRole == "callee") {
            uiHandler?.post(heartBeatRunnable)
            return
        }
        // The ringback is the device's default ringtone.
        musicPlayer.play(android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_RINGTONE))
        // The first argument is 1 for a receive-type call and 0 otherwise. ChatLiveObserver kind 4
        // gets the answer and CallAnswerFailHandler the failure.
        callViewModel.videoCall(
            if (isReceiveTypeCall()) 1 else 0,
            getAnchorUid(),
            clickId,
            fromSource,
            ChatLiveObserver(this, 4),
            CallAnswerFailHandler(this)
        )
        // Nobody answered in time.
        mainHandler?.postDelayed({ ChatLiveAction(this, 8).invoke() }, CALL_TIMEOUT_MS)
    }

    /** Runs on the main thread once the first remote frame arrived: shows the call as running. */
    fun onCallback() {
        callState = "calling"
        isVideoStarted = true
        // The remote view becomes visible only once it has a frame to show.
        binding.previewTexture.alpha = 1f
        callViewModel.reportFirstRemoteVideoFrame(callId)
    }

    /** Joins the RTC channel of [liveInfo] with the camera shown locally. */
    fun startCall() {
        // Reset so that a new join waits again for showRemoteVideo.
        isFullyConnected = false
        val engine = rtcEngine
        // With no engine there is no channel, only the robot video when the user has one.
        if (engine == null) {
            // Without an RTC engine a robot video stands in for the remote video.
            if (liveUser.videoPath.isNotEmpty()) {
                // Added as a lifecycle observer, the controller follows this activity's lifecycle.
                lifecycle.addObserver(videoPlayController)
            }
            return
        }
        // The event handler is attached before joining, so no early channel callback is missed.
        engine.addHandler(rtcEventHandler.value)
        engine.enableVideo()
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        // Uid 0 in a VideoCanvas stands for the local user.
        engine.setupLocalVideo(VideoCanvas(binding.videoTexture, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        engine.startPreview()
        // Joins as the signed-in user, using liveInfo's token and channel, so liveInfo must be set
        // before this call.
        engine.joinChannel(
            liveInfo.videoToken,
            liveInfo.channelName,
            UserSession.getCurrentUid(),
            ChannelMediaOptions().apply {
                // Publishes this side's camera and microphone and receives the other side's audio
                // and video automatically.
                clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
                publishCameraTrack = true
                publishMicrophoneTrack = true
                autoSubscribeAudio = true
                autoSubscribeVideo = true
            }
        )
    }

    /** Shows the video of the remote user [uid] (who just joined the channel). */
    @SuppressLint("SetTextI18n")
    fun showRemoteVideo(uid: Int, desc: String) {
        isFullyConnected = true
        val view: TextureView = binding.previewTexture
        // Binds the remote stream to the preview texture, which onCallback later makes opaque.
        rtcEngine?.setupRemoteVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid))
        // An empty description keeps the current title.
        if (desc.isNotEmpty()) binding.titleText.text = desc
    }

    /** Shows the remaining coins after a coin change of [scene] and whether they run out soon. */
    fun updateCoinCountdown(scene: String) {
        val coins = UserSession.getUser().coinBalance
        binding.coinView.bind(coins)
        val cost = liveUser.cost
        // Example: a cost of 60 with 45 coins is insufficient; a cost of 0 is never insufficient,
        // whatever the balance.
        isCoinInsufficient = cost > 0 && coins < cost
        // Only a time-charge event starts the countdown, and only while isCoinPromptShown is still
        // unset.
        if (scene == "coin_time_cost_scene" && isCoinInsufficient && !isCoinPromptShown) {
            isCoinPromptShown = true
            AnalyticsTracker.track(mapOf("action" to "call_coin_not_enough", "call_id" to callId))
            // the minute just paid is the last: count it down
            binding.clNotEnough.visibility = View.VISIBLE
            // Stops any earlier timer so that two countdowns never run at once.
            coinTimer?.stop()
            // 60 seconds: the length of the last paid minute.
            coinTimer = CountdownTimer2(60_000L).apply {
                listener = CallCountdownListener(this@ChatLiveActivity, 1)
                start()
            }
        } else if (!isCoinInsufficient) {
            coinTimer?.stop()
            coinTimer = null
            binding.clNotEnough.visibility = View.GONE
        }
    }

    /** Shows the call time counted from [callDeadline] (server clock). */
    private fun showCallTime() {
        // Server time is the local time plus timeOffset. Example: 125 s after callDeadline shows
        // 02:05, and a deadline still ahead of server time shows 00:00.
        val elapsed = (System.currentTimeMillis() + TimeUtils.timeOffset - callDeadline).coerceAtLeast(0L) / 1000L
        // Written on every tick, so the stored value is the call length at the last second shown.
        KvStore.putLong(elapsed, "key_live_duration")
        binding.timeText.text = String.format("%02d:%02d", elapsed / 60, elapsed % 60)
    }

    fun releaseRetryTimer() {
        // Does nothing when no countdown is running.
        retryTimer?.stop()
        retryTimer = null
    }

    /** Shows the coin store dialog so the user can top up and go on with the call. */
    fun showConnectDialog() {
        // The first read of value creates the dialog; when the dialog is null, nothing is shown.
        connectDialog.value?.show()
    }

    /** True for a robot's video call, which plays the robot's video instead of a live channel. */
    fun isVideoCall(): Boolean = liveUser.isRobot && liveUser.videoPath.isNotEmpty()

    /**
     * Java code calls this as callRoleOf().
     */
    @JvmName("callRoleOf")
    fun getCallRole(): String = callRole

    /** The other side of the call. */
    fun getRemoteUser(): LiveUser = liveUser

    /**
     * Leaves the call to match again: the main screen switches to the match tab and starts a
     * match.
     */
    fun continueMatching() {
        // The tab switch is posted before the match start, and only then does the call screen
        // close.
        Bus.EventBus.with<Any>("event_update_selected_tab").postGlobal(MainTab.Match.ordinal)
        Bus.EventBus.with<Any>("event_match_start").postGlobal("")
        exitCall()
    }

    /**
     * The low-balance dialog was dismissed without a top-up: the call is hung up on the server
     * (once), so it stops being charged.
     */
    suspend fun chargeRunnable() {
        if (callId != 0 && !isHangupRequested) {
            isHangupRequested = true
            callViewModel.hangup(callId) { }
        }
    }

    /** Tells the main screen that a paid call ended with the balance the user has now. */
    fun postFinishPurchaseEvent() {
        // Carries the host's uid and the balance as it stands now.
        Bus.EventBus.with<Any>(MainActivity.EVENT_CALL_ANCHOR_FINISH_PURCHASE).postGlobal(
            CallAnchorFinishPurchaseEvent(uid = getAnchorUid(), userCoin = UserSession.getUser().coinBalance)
        )
    }

    /**
     * Ends the call before or without a live channel: [byUser] true when this user hung up,
     * [serverCancel] true when the server cancelled it. The call is hung up on the server and the
     * screen left.
     */
    fun endCall(byUser: Boolean, serverCancel: Boolean) {
        DebugLog.logDebug("ChatLiveActivity endCall byUser=$byUser serverCancel=$serverCancel")
        // A call cancelled by the server is not hung up again, and a hangup already requested is
        // not repeated.
        if (callId != 0 && !serverCancel && !isHangupRequested) {
            isHangupRequested = true
            callViewModel.hangup(callId) { }
        }
        // Only a call that was answered and whose timer started reports its end, with "hangup"
        // when this user ended it and "reject" otherwise. Any other call closes the screen
        // directly.
        if (isAlreadyAnswered && isFlagged) {
            reportLiveEnd(if (byUser) "hangup" else "reject")
        } else {
            exitCall()
        }
    }

    /** Leaves the RTC channel, stops the timers and the sounds and closes the screen. */
    fun exitCall() {
        // endCall, continueMatching and onDestroy can all reach this method, and the flag limits
        // the teardown to one run.
        if (isReleased) return
        isReleased = true
        // Removing every message stops the tick, the answer timeout, the heartbeat and the
        // reports.
        handler.removeCallbacksAndMessages(null)
        mainHandler?.removeCallbacksAndMessages(null)
        uiHandler?.removeCallbacksAndMessages(null)
        releaseRetryTimer()
        coinTimer?.stop()
        balanceDialog?.dismiss()
        balanceDialog = null
        // The liveUser check keeps a screen closed without a user from creating the lazy player
        // just to release it.
        if (::liveUser.isInitialized) musicPlayer.releasePlayer()
        rtcEngine?.let { engine ->
            if (rtcEventHandler.isInitialized()) engine.removeHandler(rtcEventHandler.value)
            // Both video views are unbound and the preview stopped before the channel is left.
            engine.setupLocalVideo(null)
            engine.setupRemoteVideo(null)
            engine.stopPreview()
            engine.leaveChannel()
        }
        finish()
    }

    override fun onDestroy() {
        // Tears down a screen destroyed without exitCall having run; a screen that never got a
        // user skips it.
        if (!isReleased && ::liveUser.isInitialized) exitCall()
        super.onDestroy()
    }

    companion object {
        /** Shows the call time, every second. */
        const val MSG_TICK = 0

        /** The other side left the channel and did not come back within 30 seconds. */
        const val MSG_REMOTE_OFFLINE = 101

        /** How long an outgoing call waits for an answer. */
        const val CALL_TIMEOUT_MS = 60_000L

        const val ZERO = 0

        const val DEFAULT_INT = 0
    }
}
