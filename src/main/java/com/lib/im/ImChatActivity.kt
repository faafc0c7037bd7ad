/*
 * Runs the chat screen for one conversation, reached through the "/im/chat" route and keyed
 * throughout on the peer uid held in chatViewModel.uidState. setupView builds the binding and the
 * message adapter, registering one delegate per view type, then draws the header from the cached
 * user. initData loads history, starts observing the message list and requests fresh user info;
 * setListener wires the view model's flows, click listeners and EventBus topics to the activity's
 * methods. The fields nickName, headImage, apStatus and userInfo are shared state: updateUserInfo
 * overwrites them and refreshHeader reads them. setListener touches binding and chatAdapter, which
 * only setupView assigns, so it has to run after setupView.
 */
package com.lib.im

import app.common.utils.setVisibleOrGone
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.common.activity.preview.AppPreviewBean
import com.lib.common.http.api.live.AnchorState
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.login.toCallCommon
import com.lib.common.http.api.login.toSimpleUserInfo
import com.lib.common.http.model.common.Page
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.kotlin_ext.loadTransformedImage
import com.lib.common.manager.AppUserManager
import com.lib.common.modules.gift.IGiftProvider
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.CustomMessageContent
import com.lib.common.rong.message.SimpleImage
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.UserSession
import com.lib.common.utils.toFullUrl
import com.lib.im.viewmodel.ChatViewModel
import com.lib.im.viewmodel.ImChatViewModel
import app.ui.binding.ChatFragmentBinding
import adapter.ChatMessageAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import chat.ChatMessageAdapterDelegate
import chat.MessageDelegate
import chat.ChatListDelegate
import chat.TextMessageDelegate
import router.RouteNavigator
import com.alibaba.android.arouter.launcher.ARouter
import preview.MatrixHelper
import app.common.DebugLog
import app.permission.ui.PermissionNoticeView
import app.player.ClickActionListener
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import java.util.LinkedList
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Route(path = "/im/chat")
class ImChatActivity : InjectableActivityBase(0) {
    /**
     * Anchor status code that refreshHeader maps through AnchorState.fromApStatus; setupView fills
     * it from the user cache and updateUserInfo from fresh data.
     */
    var apStatus = 0
    /**
     * Stays null until updateUserInfo runs, and startCall does nothing while it is null.
     */
    var userInfo: UserInfo? = null
    var isLoading = false
    var isForeground = false
    /**
     * Both lateinit fields are assigned only in setupView; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChatFragmentBinding
    lateinit var chatAdapter: ChatMessageAdapter
    var isRobot = false
    /**
     * startCall sends this value as anchor_id in its click event.
     */
    var anchorId = ""
    /**
     * loadHistoryMessages passes this to RongYunUtils.getHistoryMessages together with the peer
     * uid.
     */
    var lastMessageId = -1
    /**
     * infoViewModel fetches and caches user info, while chatViewModel holds the uid, the messages
     * and the flows that setListener collects.
     */
    val infoViewModel by viewModels<ChatViewModel>()
    val chatViewModel by viewModels<ImChatViewModel>()
    var nickName = ""
    var headImage = ""
    val page = Page()
    var isFirstLoad = true
    /**
     * Emptied in onStop.
     */
    val pendingMessages = LinkedList<String>()
    /**
     * Held as a Lazy, so the dialog is built only when its value is first read.
     */
    val lazyTitle = lazy { ImChatActionHandler(this, 0)() as android.app.Dialog? }
    // The record-audio popup, built on first use (ImStatusCollector shows and hides it).
    val recordAudioStatePopup = lazy { ImChatActionHandler(this, 1)() as com.lib.im.popup.RecordAudioStatePopup }
    /**
     * Delegates to recordAudioStatePopup, so the first read of this property builds the popup.
     */
    val lazyFooter by recordAudioStatePopup

    override fun initData() {
        // History is requested first; the user info request below runs independently and feeds
        // updateUserInfo through its callback.
        loadHistoryMessages()
        // The list is diffed into the adapter, so inserts reach ImChatMessageObserver.
        lifecycleScope.launch { observeChatMessages() }
        // The uid is a String, but getUserInfo takes an Int, so the uid has to be numeric here.
        val uid = chatViewModel.uidState.value
        infoViewModel.getUserInfo(ImChatCallback(this, uid, 0), uid.toInt())
        // Registered with the activity as owner, so each handler receives its topic along with a
        // code that picks what it does.
        EventBus.with<Any>("event_anchor_info_change_resp").register(this, ImChatEventHandler(this, 9))
        EventBus.with<Any>("im_connect_success").register(this, ImChatEventHandler(this, 10))
    }

    // Hides the keyboard when a touch lands outside the visible input field
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The bounds are strict. For a field at screen left 100 with width 300, right is 400. A
        // touch at rawX 100 counts as outside and hides the keyboard, while rawX 101 keeps it
        // open. The event reaches super in every case.
        val inputView: View = binding.inputField
        if (event != null && inputView.visibility == View.VISIBLE) {
            val location = intArrayOf(0, 0)
            // getLocationOnScreen gives screen coordinates, which match rawX and rawY, so
            // scrolling inside the window does not skew the test.
            inputView.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = inputView.height + top
            val right = inputView.width + left
            if (event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom) {
                return super.dispatchTouchEvent(event)
            }
        }
        KeyboardUtils.hideSoftInput(binding.inputField)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Subscribes to the view model's flows and the EventBus topics, and attaches every click
     * listener. It reads binding and chatAdapter, so setupView must have run first.
     */
    override fun setListener() {
        // isForeground tells whether a gift animation plays (isPlayAnim); none plays on resume, as
        // onStop ended it.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                isForeground = false
            }
        })
        lifecycle.addObserver(ImChatResumeObserver(this))
        NotificationPermissionHelper.showRunnable(chatViewModel.viewModelScope)
        lifecycleScope.launch(Dispatchers.Main) { collectNotificationState() }
        // Recording shows the record-audio popup; an error state hides it again.
        lifecycleScope.launch { chatViewModel.playStateFlow.collect(ImStatusCollector(1, Ref.ObjectRef<Any?>(), this@ImChatActivity)) }
        // Each pending event scrolls smoothly to the end of the list.
        lifecycleScope.launch { chatViewModel.pendingEventsFlow.collect { scrollBottom(true) } }
        // Fresh user info overwrites the header fields and is written back to the cache through
        // updateUserInfo.
        lifecycleScope.launch { chatViewModel.userInfoResult.collect { updateUserInfo(it) } }
        lifecycleScope.launch(Dispatchers.Main) {
            // The video call request goes through onCallClick, which checks permissions before
            // startCall runs.
            chatViewModel.onVideoCall.collect {
                onCallClick()
            }
        }
        // The pair carries the adapter and the tapped position, which previewImage resolves to an
        // image URL.
        lifecycleScope.launch { chatViewModel.previewMatrix.collect { previewImage(it.first, it.second) } }
        lifecycleScope.launch {
            chatViewModel.onShowGiftPanel.collect {
                showGiftPanel(it)
            }
        }

        with(binding) {
            // The gift button is the binding's closeButton and the image picker its sendButton
            // (the binding's names, in the order of the layout's ids).
            closeButton.setVisibleOrGone(UserSession.isVip())
            closeButton.setOnClickListener(ImChatClickListener(closeButton, this@ImChatActivity, 0))
            sendButton.setOnClickListener(ImChatClickListener(sendButton, this@ImChatActivity, 1))
            footerLayout.setOnClickListener(ImChatClickListener(footerLayout, this@ImChatActivity, 2))
            // Pull-to-refresh on the list is handled by ImChatLayoutListener.
            refreshLayout.setOnRefreshListener(ImChatLayoutListener(this@ImChatActivity))
            emojiButton.setOnClickListener(ImChatClickListener(emojiButton, this@ImChatActivity, 3))
            loadingAnimation.setOnClickListener(ImChatClickListener(loadingAnimation, this@ImChatActivity, 4))
            moreButton.setOnClickListener(ClickActionListener(moreButton, 1, this@ImChatActivity, binding))
            inputField.setOnEditorActionListener(ImChatEditorListener(this@ImChatActivity, binding))
        }
        // Each item child id gets its own ImChatItemClickListener code from 0 to 5; the gift tag
        // registered below uses code 6.
        chatAdapter.addOnItemChildClickListener(R.id.item_pickme_user_prompt_cta, ImChatItemClickListener(this, 0))
        chatAdapter.addOnItemChildClickListener(R.id.item_pickme_user_response_cta, ImChatItemClickListener(this, 1))
        chatAdapter.addOnItemChildClickListener(R.id.item_pickme_user_response_cancel, ImChatItemClickListener(this, 2))
        chatAdapter.addOnItemChildClickListener(R.id.item_special_cta1, ImChatItemClickListener(this, 3))
        chatAdapter.addOnItemChildClickListener(R.id.item_pickme_user_response_image_send, ImChatItemClickListener(this, 4))
        chatAdapter.addOnItemChildClickListener(R.id.item_pickme_user_response_send, ImChatItemClickListener(this, 5))

        // Soft keyboard show and hide changes on this window go to ImChatLayoutListener.
        KeyboardUtils.registerSoftInputChangedListener(window, ImChatLayoutListener(this))

        // Each topic gets an ImChatEventHandler whose code selects the reaction, with the activity
        // as owner.
        EventBus.with<Any>("receive_user_message").register(this, ImChatEventHandler(this, 5))
        EventBus.with<Any>("receive_local_user_message").register(this, ImChatEventHandler(this, 6))
        EventBus.with<Any>("event_block_user").register(this, ImChatEventHandler(this, 7))
        EventBus.with<Any>("event_report_user").register(this, ImChatEventHandler(this, 12))
        EventBus.with<Any>("event_refresh_user_status").register(this, ImChatEventHandler(this, 13))
        chatAdapter.addOnItemChildClickListener(R.id.item_chat_gift_tag, ImChatItemClickListener(this, 6))
        EventBus.with<Any>("event_insert_message_success").register(this, ImChatEventHandler(this, 14))
        EventBus.with<Any>("event_send_message_success").register(this, ImChatEventHandler(this, 15))
        EventBus.with<Any>("receive_user_image_message").register(this, ImChatEventHandler(this, 16))
        EventBus.with<Any>("receive_user_custom_message").register(this, ImChatEventHandler(this, 17))
        EventBus.with<Any>("receive_user_conversion_message").register(this, ImChatEventHandler(this, 0))
        EventBus.with<Any>("event_http_im_send_message").register(this, ImChatEventHandler(this, 1))
        EventBus.with<Any>("event_message_status_update").register(this, ImChatEventHandler(this, 2))
        EventBus.with<Any>("event_message_pay_status_update").register(this, ImChatEventHandler(this, 3))
        EventBus.with<Any>("event_live_user_coin_change").register(this, ImChatEventHandler(this, 4))
    }

    /**
     * Builds the binding and the adapter, configures the list, clears unread status and draws the
     * header from cached user data before any network result arrives.
     */
    override fun setupView() {
        binding = ChatFragmentBinding.inflate(inflaterFromContext)
        // Each addItemType maps a view type number to the delegate that binds it, so every number
        // the onItemViewType callback returns needs an entry here.
        chatAdapter = ChatMessageAdapter().also { adapter ->
            adapter.addItemType(
                1,
                ChatMessageAdapterDelegate(7),
            )
            adapter.addItemType(
                0,
                TextMessageDelegate()
            )
            adapter.addItemType(
                2,
                ChatMessageAdapterDelegate(13),
            )
            adapter.addItemType(
                3,
                ChatMessageAdapterDelegate(12),
            )
            adapter.addItemType(
                13,
                ChatMessageAdapterDelegate(0),
            )
            adapter.addItemType(
                5,
                ChatMessageAdapterDelegate(5),
            )
            adapter.addItemType(
                7,
                ChatMessageAdapterDelegate(1),
            )
            adapter.addItemType(
                6,
                ChatMessageAdapterDelegate(3),
            )
            adapter.addItemType(
                8,
                ChatMessageAdapterDelegate(2),
            )
            adapter.addItemType(
                81,
                ChatMessageAdapterDelegate(6),
            )
            adapter.addItemType(
                16,
                MessageDelegate(chatViewModel, 0),
            )
            adapter.addItemType(
                12,
                ChatMessageAdapterDelegate(11),
            )
            adapter.addItemType(
                11,
                ChatMessageAdapterDelegate(8),
            )
            adapter.addItemType(
                10,
                ChatListDelegate(0),
            )
            adapter.addItemType(
                9,
                ChatMessageAdapterDelegate(9),
            )
            adapter.addItemType(
                17,
                MessageDelegate(chatViewModel, 1),
            )
            adapter.addItemType(
                14,
                ChatMessageAdapterDelegate(4),
            )
            adapter.addItemType(
                15,
                ChatMessageAdapterDelegate(10),
            )
            adapter.addItemType(
                80,
                MessageDelegate(adapter, 2)
            )
        }.apply {
            // Sets the adapter's item diff callback before the binding is created and attached to
            // the list.
            // The message's kind and sender pick its view (capture-free lambda of the minified build).
            onItemViewType { position, list -> chatViewType(list[position]) }
        }
        // Gives the layout's data binding the view model and a lifecycle owner, so bound values
        // update with this activity's lifecycle.
        binding.apply {
            viewModel = chatViewModel
            lifecycleOwner = this@ImChatActivity
        }

        Log.i("BaseActivity", "setupView: ${UserSession.getCurrentUid()}")
        setContentView(binding.root)

        val uid = chatViewModel.uidState.value
        with(binding) {
            // The image picker starts hidden.
            sendButton.setVisibleOrGone(false)
            messageList.isNestedScrollingEnabled = false

            // The permission banner's first visibility follows the current notification state.
            bottomLayout.setVisibleOrGone(NotificationPermissionHelper.notificationState.value)
            messageList.setAdapter(chatAdapter)
            messageList.setLayoutManager(LinearLayoutManager(this@ImChatActivity))
            // All item animation durations are zero and change animations are off, so inserts and
            // updates appear at once with no fade.
            messageList.itemAnimator?.apply {
                changeDuration = 0
                addDuration = 0
                moveDuration = 0
                removeDuration = 0
                if (this is SimpleItemAnimator) {
                    supportsChangeAnimations = false
                }
            }
        }
        // Registered after the adapter is attached to the list, with the peer uid.
        chatAdapter.registerAdapterDataObserver(ImChatMessageObserver(this, uid))
        // Opening the chat marks the conversation's messages as read.
        clearUnreadStatus()
        Log.d("BaseActivity", "uid=======>$uid")
        // runCatching swallows a non-numeric uid or a lookup error. For a uid such as "abc", toInt
        // throws first, so nickName and headImage stay empty and apStatus stays 0.
        runCatching {
            val userInfo = AppUserManager.getSimpleUserInfo(uid.toInt())
            nickName = userInfo?.NickName ?: ""
            headImage = AppUserManager.getSimpleUserInfo(uid.toInt())?.HeadImage ?: ""
            // A missing cached user defaults to apStatus 1, which refreshHeader renders as offline.
            apStatus = AppUserManager.getSimpleUserInfo(uid.toInt())?.ApStatus ?: 1
        }
        // Draws the header from these cached values; updateUserInfo redraws it when fresh data
        // arrives.
        refreshHeader()

    }

    /**
     * Starts a video call with the current peer. Union users get nothing, and the call also needs
     * userInfo to be loaded. It sends the click and call analytics, then routes to "/live/live"
     * with the call parameters. The two log lines only report values: nothing here gates the call
     * on vip level, coins or live cards.
     */
    fun startCall() {
        DebugLog.logDebug("isEnableCall==>" + (UserSession.getUser().vipLevel == 2).toString() + "---" + UserSession.getUser().userCoin.coin + "---" + (UserSession.getUser().liveCardNum))
        Log.d("BaseActivity", "isEnableCall===>" + (UserSession.getUser().vipLevel >= 2 && (UserSession.getUser().userCoin.coin > 0 || UserSession.getUser().liveCardNum > 0)).toString())
        // If isUnion throws, the user is treated as not a union member and the call goes ahead.
        val isUnion = runCatching { UserSession.getUser().isUnion() }.getOrElse { false }
        if (!isUnion) {
            val videoUrl = runCatching {
                userInfo?.videos?.map {
                    it.url
                }?.firstOrNull() ?: ""
            }.getOrDefault("")
            val info = userInfo
            if (info != null) {
                // The analytics anchor_type is "bot" when the loaded user is a robot and "anchor"
                // otherwise.
                val anchorType = if (info.isRobot) {
                    "bot"
                } else {
                    "anchor"
                }
                AnalyticsTracker.track(
                    hashMapOf<String, Any?>(
                        "action" to "im_message_IM_call_click",
                        "anchor_id" to anchorId,
                        "anchor_type" to anchorType,
                        "bot_type" to userInfo?.botType,
                    )
                )
                // The same UUID goes to trackCall and to the route initializer, so both refer to
                // one call attempt.
                val uuid = UUID.randomUUID().toString()
                AnalyticsTracker.trackCall("IMcall", userInfo?.uid, userInfo?.apStatus, uuid)
                val callCommon = info.toCallCommon("user_call", "IMcall")
                val commonParams = callCommon.toMap()
                // The common call parameters are added after "action", so a key named action
                // inside them would replace "call_start_click".
                val attrs = hashMapOf<String, Any?>("action" to "call_start_click").apply {
                    putAll(commonParams)
                }

                AnalyticsTracker.track(attrs)
                RouteNavigator.navigate(
                    "/live/live", from = "IMcall", block = CallRouteInitializer(uuid, info, callCommon, 0)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.with<String>("send_user_message").postGlobal("")
    }

    /**
     * Leaving the foreground clears pendingMessages and destroys the gift provider. runCatching
     * ignores any failure to get or destroy the provider.
     */
    override fun onStop() {
        super.onStop()
        isForeground = false
        pendingMessages.clear()
        runCatching {
            ARouter.getInstance().navigation(IGiftProvider::class.java).destroy()
        }
    }

    fun clearUnreadStatus() {
        val id = chatViewModel.uidState.value
        // The unread status is cleared for the conversation with the current uid.
        // The result is not used (capture-free lambda of the minified build).
        RongYunUtils.clearMessagesUnreadStatus(id, onResult = { _ -> })
    }

    /**
     * The history result goes to ImChatCallback with code 1 and the same uid that the request
     * used.
     */
    fun loadHistoryMessages() {
        val uid = chatViewModel.uidState.value
        RongYunUtils.getHistoryMessages(uid, lastMessageId, onResult = { ImChatCallback(this, uid, 1).invoke(it) })
    }

    /**
     * Only custom, image and conversion contents addressed to the current peer are converted,
     * using the current user's id, and appended through addMessages with false. Every other
     * message is dropped, yet unread status is still cleared in all cases.
     */
    fun insertMessage(message: Message) {
        val content = message.content
        if (content is CustomMessageContent || content is ImageMessage || content is ConversionMessageContent) {
            val uid = chatViewModel.uidState.value
            if (message.targetId == uid) {
                message.toConversionMessage(UserSession.getCurrentUid().toString(), uid)?.let {
                    chatViewModel.addMessages(arrayOf(it), false)
                }
            }
            Log.i("BaseActivity", "insertMessage: ${message.content}")
        }
        clearUnreadStatus()
    }

    /**
     * With camera and microphone permission the call starts at once. Without them a permission
     * notice is shown, and its callback goes to ImChatEventHandler with code 11.
     */
    fun onCallClick() {
        if (NotificationPermissionHelper.hasCameraAndMicPermission(this)) {
            startCall()
        } else {
            PermissionNoticeView(this, false).apply {
                callback = ImChatEventHandler(this@ImChatActivity, 11)
            }.show()
        }

    }

    /**
     * An index out of range, or an item that is not a ConversionMessage, throws inside runCatching
     * and is only logged. Only a SimpleImage with a non-empty URL opens the preview, after
     * toFullUrl expands the URL.
     */
    fun previewImage(adapter: BaseQuickAdapter<*, *>, i: Int) {
        runCatching {
            val data = (adapter.items[i] as ConversionMessage<*>).data
            if (data is SimpleImage) {
                val url = data.url
                if (url.isNotEmpty()) {
                    MatrixHelper.openPreview(this, AppPreviewBean(url.toFullUrl()))
                }
            }
        }.onFailure {
            Log.d("BaseActivity", "error===>")
        }
    }

    /**
     * The alpha player is set up on overlayLayout before the video for this uid plays. The
     * provider is looked up twice, once for each call.
     */
    fun showGiftPanel(uid: String) {
        val giftProvider = ARouter.getInstance().navigation(IGiftProvider::class.java)
        giftProvider.initAlphaPlayer(this, this, binding.overlayLayout)
        ARouter.getInstance().navigation(IGiftProvider::class.java).playAlphaVideo(ImChatActionHandler(this, 2), uid)
    }

    /**
     * Replaces every header field and userInfo, publishes the info to userInfoState, redraws the
     * header, and hands a simple copy to infoViewModel.updateSimpleUserInfo.
     */
    fun updateUserInfo(info: UserInfo) {
        nickName = info.nickName
        headImage = info.headImage
        apStatus = info.apStatus
        isRobot = info.isRobot
        userInfo = info
        chatViewModel.userInfoState.update { info }
        Log.d("BaseActivity", "isRobot====\u300b" + isRobot + "---" + info.dataStatus)
        refreshHeader()
        infoViewModel.updateSimpleUserInfo(info.toSimpleUserInfo())
    }

    /**
     * With 10 items, the smooth scroll targets position 10 (the item count) and the instant scroll
     * targets 9. With an empty list the instant scroll targets -1.
     */
    fun scrollBottom(smooth: Boolean) {
        Log.d("BaseActivity", "scrollBottom=====>$smooth")
        if (smooth) {
            binding.messageList.smoothScrollToPosition(chatAdapter.itemCount)
        } else {
            binding.messageList.scrollToPosition(chatAdapter.itemCount - 1)
        }
    }

    fun refreshHeader() {
        with(binding) {
            // The status is read as UserInfo.getAnchorOnlineStatus reads it (1 offline, 2 online,
            // 3 busy): online and busy (in a call) have their own look, every other value offline.
            when (AnchorState.fromApStatus(apStatus)) {
                AnchorState.ONLINE -> {
                    timeView.text = getString(R.string.live_state_online)
                    bottomDivider.setBackgroundResource(R.drawable.shape_living_bottom)
                }
                AnchorState.BUSY -> {
                    timeView.text = getString(R.string.im_holding)
                    bottomDivider.setBackgroundResource(R.drawable.shape_holding_bottom)
                }
                else -> {
                    timeView.text = getString(R.string.im_offline)
                    bottomDivider.setBackgroundResource(R.drawable.shape_unliving_bottom)
                }
            }
            // The name and avatar are redrawn on every call, and the avatar uses ic_placeholder
            // while it loads or when it is missing.
            subtitleView.text = nickName
            avatarView.loadTransformedImage(headImage, R.drawable.ic_placeholder)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
