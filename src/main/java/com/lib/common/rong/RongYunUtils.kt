/*
 * Wraps the Rong IM SDK (RongCoreClient and RongIMClient) in one singleton that the rest of the
 * app uses to chat in private conversations. init must run first: it initialises the SDK for an
 * app key and registers the app's four custom message classes. connect comes next, and only a
 * successful connect attaches the receive listener. For each incoming message the listener stores
 * chat-type messages in the conversion history database on IO, then on the main thread posts it to
 * EventBus channels, hands it to the delegate for its content type, and emits it on a SharedFlow.
 * The remaining methods are thin adapters that turn SDK callbacks into optional Kotlin lambdas.
 */
package com.lib.common.rong

import android.content.Context
import android.net.Uri
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.lib.base.ext.ioScope
import com.lib.common.database.getConversionHistoryDao
import com.lib.common.http.api.im.ProxyMessageExtra
import com.lib.common.rong.delegate.CustomMessageDelegate
import com.lib.common.rong.delegate.MediaMessageDelegate
import com.lib.common.rong.delegate.RoomMessageDelegate
import com.lib.common.rong.delegate.SystemMessageDelegate
import com.lib.common.rong.message.ConversionMessageContent
import com.lib.common.rong.message.CustomMessageContent
import com.lib.common.rong.message.MessageStatus
import com.lib.common.rong.message.RoomMessageContent
import com.lib.common.rong.message.SystemMessageContent
import com.lib.common.rong.message.toConversionHistoryMessage
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.InitOption
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.ReceivedProfile
import io.rong.imlib.model.UnknownMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

object RongYunUtils {

    const val TAG = "RongYunUtils"
    private val lock = Mutex()
    /**
     * Last app key that init accepted; init compares against it so the SDK is set up once per
     * distinct non-empty key.
     */
    private var appKey = ""
    /**
     * Default MutableSharedFlow with no replay and no buffer: emit returns at once when nobody
     * collects, and otherwise suspends until every current collector has taken the message.
     */
    private val _messageReceive = MutableSharedFlow<Message>()

    /**
     * Read-only view of the received-message stream; a collector sees only messages emitted after
     * it subscribed.
     */
    fun message(): SharedFlow<Message> = _messageReceive

    /**
     * Each delegate is built lazily, on the first message of its content type.
     */
    private val systemMessageDelegate by lazy { SystemMessageDelegate() }
    private val customMessageDelegate by lazy { CustomMessageDelegate() }
    private val roomMessageDelegate by lazy { RoomMessageDelegate() }
    private val mediaMessageDelegate by lazy { MediaMessageDelegate() }


    /**
     * 监听消息
     */
    internal val onReceiveMessageWrapperListener by lazy {
        // Installed only by connect's onSuccess; every incoming message from the SDK goes through
        // onReceivedMessage.
        object : OnReceiveMessageWrapperListener() {
            override fun onReceivedMessage(message: Message, profile: ReceivedProfile) {
                // The coroutine starts on Main, but the database write runs inside withContext(IO)
                // first, so the EventBus posts, delegate calls and flow emit below happen on the
                // main thread only after the history row is written.
                ioScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        Log.i(
                            TAG,
                            "onReceivedMessage: ${message?.content} ${
                                when {
                                    message?.content is ConversionMessageContent -> (message.content as ConversionMessageContent).content + " " + message.senderUserId + " " + message.targetId
                                    message?.content is SystemMessageContent -> (message.content as SystemMessageContent).content
                                    else -> ""
                                }
                            }"
                        )

                        // Only text, image, custom and conversion contents go to the history
                        // table; system and room messages skip persistence but are still
                        // dispatched below.
                        if (message?.content is TextMessage
                            || message?.content is ImageMessage
                            || message?.content is CustomMessageContent
                            || message?.content is ConversionMessageContent
                        ) {
                            val selfId = UserSession.getCurrentUid().toString()
                            // Picks the conversation partner id. Example: selfId "100",
                            // senderUserId "200", targetId "200" gives otherId "100". Every other
                            // case, including self-sent messages, uses targetId.
                            val otherId =
                                if (message.senderUserId == message.targetId && message.senderUserId != selfId) selfId else message.targetId
                            // Either conversion step may return null, and then nothing is
                            // inserted; insertOrUpdate lets a repeated message overwrite its
                            // earlier row rather than add a second one.
                            val messageData =
                                message.toConversionMessage(selfId, otherId)
                                    ?.toConversionHistoryMessage()
                            messageData?.run {
                                getConversionHistoryDao().insertOrUpdate(this)
                            }
                        }
                    }
                    // Every message, whatever its type, goes out on "receive_all_message" before
                    // the type-specific handling.
                    EventBus.with<Message>("receive_all_message").postGlobal(message)

                    // Routes by content class; only the first matching branch runs, so each
                    // message reaches exactly one handler or the log line.
                    when (message?.content) {
                        is SystemMessageContent -> {
                            systemMessageDelegate.onReceiveMessage(message)
                        }

                        is RoomMessageContent -> {
                            roomMessageDelegate.onReceiveMessage(message)
                        }

                        is TextMessage -> {
                            // runCatching swallows any JSON or reporting failure, so a malformed
                            // extra string never stops the "receive_user_message" post that
                            // follows.
                            runCatching {
                                val extra = message?.content?.extra
                                if (extra?.isNotEmpty() == true) {
                                    // 解析扩展字段
                                    val proxyMessageExtra =
                                        GsonUtils.fromJson(extra, ProxyMessageExtra::class.java)
                                    // Only msgSource 1 is reported; a missing actionId or
                                    // actionType is sent as 0, while scene is passed through as it
                                    // is.
                                    if (proxyMessageExtra?.msgSource == 1) {
                                        AnalyticsTracker.reportMessageSource(
                                            proxyMessageExtra.actionId ?: 0,
                                            proxyMessageExtra.actionType ?: 0,
                                            proxyMessageExtra.scene
                                        )
                                    }
                                }
                            }
                            //通知会话页面更新消息
                            EventBus.with<Message>("receive_user_message")
                                .postGlobal(message)
                        }

                        is ImageMessage -> {
                            mediaMessageDelegate.onReceiveMessage(message)
                        }

                        is CustomMessageContent -> {
                            customMessageDelegate.onReceiveMessage(message)
                        }

                        is ConversionMessageContent -> {
                            //通知会话页面更新消息
                            EventBus.with<Message>("receive_user_conversion_message")
                                .postGlobal(message)
                        }

                        else -> {
                            // Unmatched types are only logged here, but they still reach the flow
                            // emit below.
                            Log.e(TAG, "un message")
                        }
                    }
                    if (message != null) {
                        // Runs on the main-thread coroutine and suspends until the current
                        // collectors take the message, so a slow collector delays this coroutine's
                        // completion.
                        _messageReceive.emit(message)
                    }

                }
            }
        }
    }


    /**
     * 监听连接状态
     */
    internal val connectionStatusListener by lazy {
        // Only logs name, message and value of each status change; nothing reconnects or notifies
        // on its own here.
        IRongCoreListener.ConnectionStatusListener { connectionStatus ->
            Log.i(
                TAG,
                "addConnectionStatusListener  ${connectionStatus.name}---${connectionStatus.message}  ${connectionStatus.value}"
            )
        }
    }


    /**
     * 初始化
     */
    fun init(context: Context, appKey: String) {
        // An empty key, or the key already in use, makes the call a no-op, so repeated calls are
        // harmless; a new non-empty key initialises the SDK again with the SG area code.
        if (appKey != this.appKey && appKey.isNotEmpty()) {
            this.appKey = appKey
            RongCoreClient.init(
                context,
                appKey,
                InitOption.Builder().setAreaCode(InitOption.AreaCode.SG).build()
            )
            // The four app-defined content classes are registered with the SDK so incoming
            // payloads of those types can be built as these classes and matched by the is-checks
            // in the receive listener.
            val messageTypeList = mutableListOf<Class<out MessageContent>>()
            messageTypeList.add(SystemMessageContent::class.java)
            messageTypeList.add(CustomMessageContent::class.java)
            messageTypeList.add(RoomMessageContent::class.java)
            messageTypeList.add(ConversionMessageContent::class.java)

            RongIMClient.registerMessageType(messageTypeList)
        }
    }


    /**
     * 链接聊天服务器
     */
    fun connect(
        token: String = UserSession.getImUid2(),
        reconnect: Boolean = true,
        onSuccess: () -> Unit = {}
    ) {
        // An empty token (the default comes from UserSession.getImUid2()) never reaches the SDK.
        // With reconnect true, "event_token_is_empty" is posted so another part of the app can
        // react; either way the call returns.
        if (token.isEmpty()) {
            Log.e(TAG, "token is null")
            if (reconnect) {
                EventBus.with<Unit>("event_token_is_empty").postGlobal(Unit)
            }
            return
        }
        // Only the CONNECTED state short-circuits; any other state, including one where a
        // connection attempt is under way, calls connect again.
        if (RongCoreClient.getInstance().currentConnectionStatus == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            Log.w(TAG, "already connect")
            return
        }
        RongCoreClient.connect(token, object : IRongCoreCallback.ConnectCallback() {
            override fun onError(errorCode: IRongCoreEnum.ConnectionErrorCode) {
                ioScope.launch {
                    runCatching {
                        if (errorCode.value != 34001) {
                            val errorMessage = errorCode.name
                        }
                    }
                }
                // A connect failure is only logged; onSuccess is not called and no event is
                // posted.
                Log.e(TAG, "connect onError name=${errorCode.name}---${errorCode.value}")
            }

            override fun onSuccess(userId: String) {
                Log.d(TAG, "connect onSuccess userId=$userId")
                // The message listener is attached only after the server accepts the token, so no
                // messages are dispatched before a successful connect.
                RongCoreClient.addOnReceiveMessageListener(onReceiveMessageWrapperListener)
                // Observers of "im_connect_success" are notified before the caller's own onSuccess
                // runs.
                EventBus.with<Unit>("im_connect_success").postGlobal(Unit)
                onSuccess()
            }

            override fun onDatabaseOpened(code: IRongCoreEnum.DatabaseOpenStatus?) {
                Log.d(TAG, "connect onDatabaseOpened code=${code?.name}")
            }
        })
        // Registered right after the connect request is issued, on every call that gets past the
        // two early returns; the same lazy instance is passed each time.
        RongCoreClient.addConnectionStatusListener(connectionStatusListener)
    }


    /**
     * 断开聊天服务器
     */
    fun disconnect(isReceivePush: Boolean = false) {
        Log.e(TAG, "disconnect")
        // isReceivePush is passed straight to the SDK and defaults to false.
        RongIMClient.getInstance().disconnect(isReceivePush)
    }


    /**
     * 获取未读消息
     *
     */
    fun getChatUnreadCount(
        onResult: ((Int) -> Unit)?
    ) {
        // Only PRIVATE conversations are counted.
        val retDentificationArray = arrayOf(Conversation.ConversationType.PRIVATE)
        RongIMClient.getInstance().getUnreadCount(
            retDentificationArray,
            false,
            object : RongIMClient.ResultCallback<Int>() {
                // On error the result lambda is never called, so callers must not rely on
                // receiving a count.
                override fun onError(e: RongIMClient.ErrorCode?) {
                    Log.e(TAG, "getChatUnreadCount message=${e?.message}")
                }

                override fun onSuccess(unReadCount: Int) {
                    onResult?.invoke(unReadCount)
                }
            }
        )
    }

    /**
     * 获取分页获取会话列表
     */
    fun getConversationListByPage(
        timeStamp: Long = 0,
        count: Int = 100,
        onResult: ((List<Conversation>, Boolean) -> Unit)?
    ) {
        // Lists PRIVATE and GROUP conversations from timeStamp, default 0, up to count, default
        // 100. The Boolean tells failure (an empty list with false) apart from an empty successful
        // page (an empty list with true).
        RongIMClient.getInstance().getConversationListByPage(
            object : RongIMClient.ResultCallback<List<Conversation>>() {
                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    Log.e(TAG, "getConversationListByPage message=${errorCode.message}")
                    onResult?.invoke(emptyList<Conversation>(), false)
                }

                override fun onSuccess(conversations: List<Conversation>) {
                    onResult?.invoke(conversations, true)
                }
            }, timeStamp, count,
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP
        )
    }

    /**
     * 获取聊天消息
     */

    fun getHistoryMessages(
        targetId: String,
        oldestMessageId: Int = -1,
        count: Int = 20,
        onResult: ((List<Message>) -> Unit)?
    ) {
        // Loads up to count messages, default 20, from oldestMessageId, default -1, in a PRIVATE
        // conversation. The error path only logs and never calls onResult.
        RongIMClient.getInstance().getHistoryMessages(
            Conversation.ConversationType.PRIVATE,
            targetId,
            oldestMessageId,
            count,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onError(e: RongIMClient.ErrorCode) {
                    Log.e(TAG, "getHistoryMessages message=${e.message}")
                }

                override fun onSuccess(messages: List<Message>) {
                    // Messages whose content is UnknownMessage are dropped, so a page can hold
                    // fewer than count messages even when more history exists.
                    onResult?.invoke(messages.filterNot { it?.content is UnknownMessage })
                }
            }
        )
    }


    /**
     * 删除会话
     */
    fun removeConversation(
        targetId: String,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        RongIMClient.getInstance().removeConversation(
            Conversation.ConversationType.PRIVATE,
            targetId,
            object : RongIMClient.ResultCallback<Boolean?>() {
                override fun onError(e: RongIMClient.ErrorCode?) {
                    Log.e(TAG, "removeConversation message=${e?.message}")
                    onResult?.invoke(false)
                }

                override fun onSuccess(success: Boolean?) {
                    // A null success value is reported as false.
                    onResult?.invoke(success == true)
                }
            }
        )
    }


    /**
     * 未读置已读消息
     */
    fun clearMessagesUnreadStatus(
        targetId: String,
        timestamp: Long = Long.MAX_VALUE,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // The default Long.MAX_VALUE sets no upper time limit, so every message up to the call is
        // covered.
        RongIMClient.getInstance().clearMessagesUnreadStatus(
            Conversation.ConversationType.PRIVATE,
            targetId,
            timestamp,
            object : RongIMClient.OperationCallback() {
                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Log.e(TAG, "clearMessagesUnreadStatus message=${errorCode?.message}")
                    onResult?.invoke(false)
                }

                override fun onSuccess() {
                    onResult?.invoke(true)
                }
            }
        )
    }

    /**
     * 黑名单
     */
    fun blockUser(targetId: String, onResult: ((Boolean) -> Unit)? = null) {
        // Adds targetId to the SDK blacklist and reports true or false through onResult.
        RongIMClient.getInstance().addToBlacklist(
            targetId,
            object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    onResult?.invoke(true)
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Log.e(TAG, "blockUser message=${errorCode?.message}")
                    onResult?.invoke(false)
                }

            })
    }


    /**
     *
     * 发送文本消息
     */
    fun sendTextMessage(
        content: String,
        targetId: String,
        onResult: ((Message?, MessageStatus) -> Unit)? = null,
    ) {
        // Builds a plain text message in a PRIVATE conversation. The failed Message is handed back
        // through onError so it can later be passed to resendTextMessage.
        val newContent = TextMessage.obtain(content)
        val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, newContent)
        RongCoreClient.getInstance().sendMessage(
            message, null, null,
            object : IRongCoreCallback.ISendMessageCallback {
                override fun onError(
                    message: Message?,
                    coreErrorCode: IRongCoreEnum.CoreErrorCode?
                ) {
                    Log.e(TAG, "sendTextMessage message=${message}")
                    onResult?.invoke(message, MessageStatus.FAILED)
                }

                // Text sends report no SENDING state; the caller hears only the final SEND or
                // FAILED.
                override fun onAttached(message: Message?) {}

                override fun onSuccess(message: Message?) {
                    onResult?.invoke(message, MessageStatus.SEND)
                }
            }
        )
    }

    /**
     *
     * 发送消息
     */
    fun sendMessage(
        targetId: String,
        messageContent: MessageContent,
        onResult: ((Message?, MessageStatus) -> Unit)? = null,
    ) {
        val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent)
        RongCoreClient.getInstance().sendMessage(
            message, null, null,
            object : IRongCoreCallback.ISendMessageCallback {
                override fun onError(
                    message: Message?,
                    coreErrorCode: IRongCoreEnum.CoreErrorCode?
                ) {
                    Log.e(TAG, "sendMessage message=${message}")
                    onResult?.invoke(message, MessageStatus.FAILED)
                }

                override fun onAttached(message: Message?) {}

                // Unlike sendTextMessage, a successful send here is also posted on
                // "event_send_message_success" after the caller's lambda has run.
                override fun onSuccess(message: Message) {
                    onResult?.invoke(message, MessageStatus.SEND)
                    EventBus.with<Message>("event_send_message_success").postGlobal(message)
                }
            }
        )
    }

    /**
     *
     * 发送图片消息
     */

    fun sendMediaMessage(
        path: String,
        targetId: String,
        onProcess: ((Message, Int) -> Unit)? = null,
        onResult: ((Message, MessageStatus) -> Unit)? = null
    ) {
        val imageMessage = ImageMessage.obtain(Uri.parse("file://$path"), true)
        val newMessage = Message.obtain(
            targetId, Conversation.ConversationType.PRIVATE, imageMessage
        )
        // The callback order is SENDING on attach, then progress values through onProcess, then
        // SEND or FAILED; a cancel reports nothing to either lambda.
        RongIMClient.getInstance().sendMediaMessage(
            newMessage, null, null,
            object : IRongCallback.ISendMediaMessageCallback {
                override fun onError(
                    message: Message,
                    errorCode: RongIMClient.ErrorCode
                ) {
                    Log.e(TAG, "sendMediaMessage message=${message}")
                    onResult?.invoke(message, MessageStatus.FAILED)
                }

                override fun onCanceled(message: Message) {
                }

                override fun onAttached(message: Message) {
                    onResult?.invoke(message, MessageStatus.SENDING)
                }

                override fun onSuccess(message: Message) {
                    onResult?.invoke(message, MessageStatus.SEND)
                }

                override fun onProgress(message: Message, progress: Int) {
                    onProcess?.invoke(message, progress)
                }
            }
        )
    }


    /**
     * 消息重发
     */
    fun resendTextMessage(
        message: Message?,
        onResult: ((Message?, MessageStatus) -> Unit)?,
    ) {
        // Sends the given Message object as it is, with no new Message built; it is the object
        // returned by an earlier failed send.
        RongCoreClient.getInstance().sendMessage(
            message,
            null,
            null,
            object : IRongCoreCallback.ISendMessageCallback {
                override fun onError(message: Message?, coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
                    Log.e(TAG, "resendTextMessage message=${message}")
                    onResult?.invoke(message, MessageStatus.FAILED)
                }

                override fun onSuccess(message: Message?) {
                    onResult?.invoke(message, MessageStatus.SEND)
                }

                override fun onAttached(message: Message?) {
                }
            }
        )
    }

    /**
     * Inserts messageContent into a PRIVATE conversation already marked SENT, without going
     * through sendMessage. Both callbacks are empty, so the caller gets no result and no error.
     */
    fun insertOutgoingMessage(
        targetId: String,
        messageContent: MessageContent
    ) {
        RongCoreClient.getInstance().insertOutgoingMessage(
            Conversation.ConversationType.PRIVATE,
            targetId, Message.SentStatus.SENT, messageContent,
            object : IRongCoreCallback.ResultCallback<Message?>() {
                override fun onSuccess(message: Message?) {
                }

                override fun onError(e: IRongCoreEnum.CoreErrorCode?) {
                }
            }
        )
    }
}
