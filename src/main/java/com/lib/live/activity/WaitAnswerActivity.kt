/*
 * Shows an incoming call and waits for the user to answer or decline it, with a timeout task
 * posted for 60 seconds after view setup. During setup it logs view events, vibrates, requests the
 * caller's user info and plays a ringtone from assets. When the caller has a video URL and the
 * call is not free, it also loops a muted video through a shared caching proxy. Answering goes
 * through acceptCall. That method sends free calls and bot types c and d straight to the live
 * screen, sends users without VIP to a membership dialog, and shows a low-balance dialog to VIP
 * users short of coins; otherwise it asks the view model to accept before opening the live screen.
 * Declining stops vibration and music and finishes the page, and onDestroy posts a purchase event
 * when a purchase path was taken.
 */
package com.lib.live.activity

import app.common.utils.setVisibleOrGone
import android.Manifest
import android.app.Dialog
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import proxy.VersionReader
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.lib.base.ext.ioScope
import com.lib.common.component.BaseActivity
import com.lib.common.controller.CommonMusicPlayerController
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.entity.CallAnchorFinishPurchaseEvent
import com.lib.common.entity.CallCommonParams
import com.lib.common.entity.CallUser
import com.lib.common.http.api.im.ImBusinessBean
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.model.params.IMMessageContentParams
import com.lib.common.http.model.params.SendIMMessageParams
import com.lib.common.http.model.response.SendIMMessageResponse
import com.lib.common.manager.VibratorManager
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.SimpleText
import com.lib.common.rong.message.toConversionHistoryMessage
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.live.R
import com.lib.live.ext.isAnswerCall
import com.lib.live.ext.isFree2
import com.lib.live.ext.isRobot2
import com.lib.live.ext.receiverId
import com.lib.live.ext.sessionId
import com.lib.live.viewmodel.AnswerViewModel
import app.binding2.PlayerViewBinding
import kotlinx.coroutines.launch
import router.RouteNavigator
import com.danikula.videocache.HttpProxyCacheServer

@Route(path = "/live/answer")
class WaitAnswerActivity : BaseActivity() {

    @Autowired(name = "data_call_user")
    lateinit var callUser: CallUser

    @JvmField
    @Autowired(name = "DATA_PROXY_CALL")
    var isProxyCall: Boolean = false

    /**
     * Set to true only in the two acceptCall branches that send the user to buy (no VIP, or too
     * few coins); onDestroy reads it to post a purchase-finish event.
     */
    var purchaseRequired: Boolean = false

    /**
     * Read by acceptCall: the free branch and the bot type c/d branch return without acting while
     * it is null, and its costPer is the coin price checked, 0 when null.
     */
    var userInfo: UserInfo? = null
    private var player: Player? = null

    /**
     * Set in initView. Each waiting-time report subtracts it from the current time; for example,
     * answering 12,000 ms after initView reports 12000.
     */
    var startTime: Long = 0

    @JvmField
    @Autowired(name = "data_from_source")
    var fromSource: String = ""

    @JvmField
    @Autowired(name = "data_click_id")
    var clickId: String = ""

    @JvmField
    @Autowired(name = "data_call_common_params")
    var commonParams: CallCommonParams = CallCommonParams()

    val viewModel: AnswerViewModel by viewModels()
    val binding: PlayerViewBinding by lazy {
        PlayerViewBinding.inflate(layoutInflater)
    }
    /**
     * Created on first use. acceptCall ties its dismissal to declineAnswer(false), and onDestroy
     * dismisses it if it is still showing.
     */
    val lowBalanceDialog: Dialog? by lazy {
        WaitAnswerLazyInit(this, 1).invoke() as Dialog?
    }
    private val musicPlayer: CommonMusicPlayerController by lazy {
        CommonMusicPlayerController(true, null, this)
    }

    companion object {
        /**
         * Answers the call once the camera and microphone permissions are settled (called by
         * [DialogShowCallback] when permission was granted).
         */
        @JvmStatic
        fun onAnswerTimeout(activity: WaitAnswerActivity) {
            activity.onAnswerTimeout()
        }
    }

    // Gives up on the incoming call once nobody has answered in time
    // (the timeout is reported, then the call is declined as timed out).
    private val timeoutTask: () -> Unit = {
        WaitAnswerLazyInit(this, 3).invoke()
    }

    /** Answers the call; [WaitAnswerClickListener] calls it after its checks ("接听"). */
    fun onAnswerTimeout() {
        acceptCall()
    }

    /** [VideoPlayerListener]: playback failed, the head portrait covers the video. */
    suspend fun loadVideoUrlPlayerError() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed and reruns the block each
        // time the state reaches CREATED, so the calling coroutine stays suspended instead of
        // returning after one update.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            binding.coverImage.setVisibleOrGone(true)
        }
    }

    /** [VideoPlayerListener]: the first frame is drawn, the cover is hidden. */
    suspend fun loadVideoUrlRenderedFirstFrame() {
        // Like the error handler, this suspends until destruction, so a caller running both in one
        // coroutine would not reach the second call while the page is alive.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            binding.coverImage.setVisibleOrGone(false)
        }
    }

    /**
     * Checks run in a fixed order: free call, then VIP, then coin balance against costPer, then
     * bot type. Each purchase path reports result -1, marks purchaseRequired and leaves the page
     * open, while each route to the live screen finishes this page.
     */
    private fun acceptCall() {
        if (isFree2) {
            val userInfo = userInfo ?: return
            // Free calls report the wait through reportDuration rather than reportResult and open
            // the live screen with chat input 0.
            CallDurationReporter.reportDuration((System.currentTimeMillis() - startTime), commonParams.toMap())
            RouteNavigator.navigate("/live/live", fromSource, { postcard ->
                postcard
                    .withParcelable("DATA_USER_INFO", userInfo)
                    .withInt("DATA_ENABLE_CHAT_INPUT", 0)
            })
            finish()
        } else {
            val waitingTime = System.currentTimeMillis() - startTime
            if (!UserSession.isVip()) {
                CallDurationReporter.reportResult(-1, waitingTime, "unpaid", commonParams.toMap())
                purchaseRequired = true
                // The dialog route carries the same call user, source, proxy flag and click id
                // that this page received.
                RouteNavigator.navigate("/match/members/ship/dialog_a", "callreceive", { postcard ->
                    postcard
                        .withParcelable("data_call_user", callUser as? Parcelable)
                        .withString("data_from_source", fromSource)
                        .withBoolean("DATA_PROXY_CALL", isProxyCall)
                        .withString("data_click_id", clickId)
                })
                return
            }
            if (!UserSession.isVipWithCoin(userInfo?.costPer ?: 0)) {
                CallDurationReporter.reportResult(-1, waitingTime, "low_balance", commonParams.toMap())
                purchaseRequired = true
                // Dismissing the dialog, however it happens, declines the call as a refusal rather
                // than a timeout.
                lowBalanceDialog?.setOnDismissListener { declineAnswer(false) }
                lowBalanceDialog?.show()
                return
            }
            // Measured again after the VIP and coin checks, just before the bot-type branch and
            // the accept request.
            val waitingTime2 = System.currentTimeMillis() - startTime
            // Bot types c and d skip the accept request and open the live screen under the
            // transform source with chat input 1.
            if (callUser.botType == "c" || callUser.botType == "d") {
                val userInfo2 = userInfo ?: return
                RouteNavigator.navigate("/live/live", "transform", { postcard ->
                    postcard
                        .withParcelable("DATA_USER_INFO", userInfo2)
                        .withInt("DATA_ENABLE_CHAT_INPUT", 1)
                })
                finish()

            } else {
                viewModel.acceptAnswer(sessionId, {
                    val videoAnswerInfo = it as ImBusinessBean.Data.VideoAnswerRespDTO
                    // A callID of 0 counts as a failed accept: result 2 is reported and the page
                    // stays open, so the user can tap again and the pending timeout can still
                    // fire.
                    if (videoAnswerInfo.callID == 0) {
                        CallDurationReporter.reportResult(2, waitingTime2, "network_error", commonParams.toMap())
                        return@acceptAnswer
                    }
                    CallDurationReporter.reportResult(1, waitingTime2, null, commonParams.toMap())
                    RouteNavigator.navigate("/live/live", "callreceive", { postcard ->
                        postcard
                            .withParcelable("data_call_user", callUser as? Parcelable)
                            .withParcelable("data_call_info", videoAnswerInfo as? Parcelable)
                            .withString("data_from_source", fromSource)
                            .withBoolean("DATA_PROXY_CALL", isProxyCall)
                            .withBoolean("data_robot_call", isRobot2)
                            .withString("data_click_id", clickId)
                            .withParcelable("data_call_common_params", commonParams)
                    })
                    finish()
                }, { _, message ->
                    CallDurationReporter.reportResult(-1, waitingTime2, message as String?, commonParams.toMap())
                })
            }
        }
    }

    override fun initData() {
        viewModel.callStatus = callUser.callId
        callUser.callSource
        val isRobot = isRobot2
        val anchorId = receiverId
        val hasVideo = callUser.hasVideo
        val botType = callUser.botType
        val callId = sessionId
        val isSystemCall = isProxyCall
        // Robot and anchor calls log the same fields under different event names.
        val eventName = if (isRobot) "call_bot_callreceive_view" else "call_achor_callreceive_view"
        AnalyticsTracker.track(hashMapOf(
            "action" to eventName,
            "anchor_id" to anchorId,
            "video" to hasVideo,
            "call_id" to callId,
            "bot_type" to botType,
            "is_systemcall" to isSystemCall
        ))

        // Any result other than 0 from checkSelfPermission requests the permission instead, and
        // this method does not vibrate in that case.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.VIBRATE) != 0) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.VIBRATE), 0)
        } else {
            // Cancelling first stops any vibration already running before a new one starts.
            VibratorManager.cancelVibration()
            VibratorManager.vibrate()
        }
        // The fetched user info is handed to WaitAnswerClickAction(this, 2).
        viewModel.getUserInfo(WaitAnswerClickAction(this, 2), receiverId)
        // If the ringtone asset cannot be opened, initData returns quietly, since this is its last
        // step. Playback errors below are swallowed the same way.
        val inputStream = try {
            assets.openFd("ma_music" + ".mp3")
        } catch (_: Throwable) {
            return
        }
        try {
            musicPlayer.enabled = false
            musicPlayer.playAsset(inputStream)
        } catch (_: Throwable) {
        }
    }

    override fun initListener() {
        // Answer (0) and decline (1), each with its own debounce window.
        binding.giftAnimation.setOnClickListener(WaitAnswerClickListener(binding.giftAnimation, this, 0))
        binding.imgClose.setOnClickListener(WaitAnswerClickListener(binding.imgClose, this, 1))

        // The subscription is tied to lifecycleScope. A close message whose text equals the
        // caller's user id reports a network failure (result 2) and finishes the page.
        // TextUtils.equals treats two nulls as equal and a single null as unequal.
        EventBus.with<String>("EVENT_MSG_ACTIVITY_CLOSE").register(lifecycleScope) {
            if (TextUtils.equals(it, callUser.userId.toString())) {
                CallDurationReporter.reportResult(2, (System.currentTimeMillis() - startTime), "net exception", commonParams.toMap())
                finish()
            }
        }
    }

    override fun initView() {
        // Accessing binding here creates it lazily, and it must be the content view before its
        // child views are configured below.
        setContentView(binding.root)

        // A live_end_answer post closes the page; onDestroy cancels this subscription together
        // with the close event.
        EventBus.with<Boolean>("live_end_answer").register(this@WaitAnswerActivity) {
            finish()
        }
        EventBus.with<Int>("event_live_user_coin_change").register(this@WaitAnswerActivity) {
        }
        // acceptCall and the close handler measure waiting time from this moment.
        startTime = System.currentTimeMillis()
        val commonParamsMap = commonParams.toMap()
        // User-initiated calls skip the receive page view. Every other call_type, including a
        // missing one, is logged with all common params merged in.
        if (commonParamsMap["call_type"] != "user_call") {
            val myEvent = HashMap<String, Any>()
            myEvent["action"] = "call_receive_pageview"
            myEvent.putAll(commonParamsMap)
            AnalyticsTracker.track(myEvent)
        }
        // The answer button and the coin view appear only when isAnswerCall holds.
        binding.giftAnimation.setVisibleOrGone(isAnswerCall)
        binding.playCoinView.setVisibleOrGone(isAnswerCall)
        val userCallVideo = callUser.robotVideoUrl
        // Video plays only for a non-empty robotVideoUrl on a call that is not free. Otherwise the
        // player view is hidden and player stays null.
        if (userCallVideo.isNotEmpty() && !isFree2) {
            // The observer pauses and resumes playback with the page, and on destroy releases the
            // player and removes itself.
            lifecycle.addObserver(object : DefaultLifecycleObserver {

                override fun onDestroy(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    player?.release()
                    player = null
                }

                override fun onPause(owner: LifecycleOwner) {
                    player?.playWhenReady = false
                }

                override fun onResume(owner: LifecycleOwner) {
                    player?.playWhenReady = true
                }
            })

            binding.videoPlayer.apply {

                // Keeps 5 to 7 seconds buffered and starts playback once 300 ms are loaded, or 1 s
                // after a rebuffer.
                val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(5000, 7000, 300, 1000).build()

                this@WaitAnswerActivity.player = ExoPlayer.Builder(this@WaitAnswerActivity)
                    .setLoadControl(loadControl)
                    .build()
                setPlayer(this@WaitAnswerActivity.player)
                useController = false
                // The video is muted, so the ringtone is the only sound.
                this@WaitAnswerActivity.player?.volume = 0f

                // One caching proxy is shared: the first page to need it creates it and stores it
                // in VersionReader.proxyServer, and later pages reuse it. A null proxy URL falls
                // back to an empty URI.
                val proxyServer = VersionReader.proxyServer ?: HttpProxyCacheServer(this@WaitAnswerActivity).apply {
                    VersionReader.proxyServer = this
                }
                this@WaitAnswerActivity.player?.setMediaItem(MediaItem.fromUri(proxyServer.getProxyUrl(userCallVideo) ?: ""))
                // Errors show the head portrait and the first frame hides it again (see
                // loadVideoUrlPlayerError / loadVideoUrlRenderedFirstFrame).
                this@WaitAnswerActivity.player?.addListener(VideoPlayerListener(this@WaitAnswerActivity))
                this@WaitAnswerActivity.player?.prepare()
                this@WaitAnswerActivity.player?.playWhenReady = true
                this@WaitAnswerActivity.player?.repeatMode = 1
            }
        } else {
            binding.videoPlayer.setVisibleOrGone(false)
        }

        binding.animationLoading.run {
            // The loading animation is shown and played only for free calls.
            setVisibleOrGone(isFree2)
            if (isFree2) playAnimation()
        }
        // Removing before posting keeps at most one timeout pending if initView runs again. The
        // task fires 60,000 ms after view setup unless onDestroy clears the handler first.
        handler?.removeCallbacks(timeoutTask)
        handler?.postDelayed(timeoutTask, 60_000)
    }

    fun declineAnswer(timeout: Boolean) {
        // Robot calls also leave a local record of the refusal: a CALL_CANCEL message with the
        // mute text when timed out, CALL_REJECT with the deny text otherwise.
        if (callUser.isRobot) {
            val refuseParams = IMMessageContentParams(
                if (timeout) IMMessageType.CALL_CANCEL.value else IMMessageType.CALL_REJECT.value,
                SimpleText(if (timeout) getString(R.string.set_to_mute_description) else getString(R.string.deny_request)),
                sessionId
            )
            val sendIMMessageParams = SendIMMessageParams(255, UserSession.getCurrentUid(), refuseParams)
            // This runs on the IO scope without being awaited, so finish below does not wait for
            // it. The bus post, the outgoing insert and the history entry all share one send and
            // create time.
            ioScope.launch {
                val time = System.currentTimeMillis()
                val response = SendIMMessageResponse(sendTime = time, createTime = time)
                val localMessage = response.toConversionMessage(receiverId, sendIMMessageParams)
                EventBus.with<ConversionMessage<Any>>("receive_local_user_message").postGlobal(localMessage)
                RongYunUtils.insertOutgoingMessage(receiverId.toString(), ConversionMessageContent.obtain(GsonUtils.toJson(response)))
                getConversionHistoryDao().insertOrUpdate(localMessage.toConversionHistoryMessage())
            }
        }
        // Every decline, robot or not, calls refuseAnswer and stops vibration and music before
        // finishing.
        AnswerViewModel.refuseAnswer(viewModel, sessionId)
        VibratorManager.cancelVibration()
        musicPlayer.releasePlayer()
        finish()
    }

    override fun onDestroy() {
        // Clearing every handler callback drops a pending timeoutTask, so it cannot fire after the
        // page is gone.
        handler?.removeCallbacksAndMessages(null)
        if (purchaseRequired) {
            // If getUser throws, the event carries a balance of 0.
            val coinBalance = try {
                UserSession.getUser().coinBalance
            } catch (_: Throwable) {
                0
            }
            EventBus.with<CallAnchorFinishPurchaseEvent>("event_call_anchor_finish_purchase")
                .postGlobal(CallAnchorFinishPurchaseEvent(coinBalance, receiverId))
        }
        VibratorManager.cancelVibration()
        musicPlayer.releasePlayer()
        try {
            // The dismissal is guarded and any error from it is swallowed, so destruction
            // continues.
            if (lowBalanceDialog?.isShowing == true) {
                lowBalanceDialog?.dismiss()
            }
        } catch (_: Throwable) {
        }
        super.onDestroy()
        EventBus.with<String>("EVENT_MSG_ACTIVITY_CLOSE")
            .cancelScope(this@WaitAnswerActivity)
        EventBus.with<Boolean>("live_end_answer")
            .cancelScope(this@WaitAnswerActivity)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed, so the page closes only through the paths that call finish.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // This clears the window flag that onResume adds, so the flag holds only while the page is
        // in the foreground.
        window.clearFlags(128)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(128)
    }
}
