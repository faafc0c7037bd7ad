/*
 * Holds the state of one chat screen: the time-ordered message list, audio playback and recording
 * state, and the jobs that upload and send messages. The list lives in messagesState. addMessages
 * merges pages into it with time separators, and each new list value makes readList send read
 * receipts for the peer's unread messages. sendAudioMessage uploads a local recording first, then
 * passes the message with its remote path to sendMessage. sendMessage keys a send job by messageId
 * and skips a message whose key already has an upload or send job. Audio plays through one lazily
 * built ExoPlayer, and playState switches the screen between idle and recording. The context
 * passed in must be the Application, because init and onCleared cast it to register and unregister
 * activity callbacks.
 */
package com.lib.im.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.GestureDetector
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.danikula.videocache.HttpProxyCacheServer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.lib.common.entity.SendMsgTriggerRobotEvent
import com.lib.common.http.model.params.IMMessageContentParams
import com.lib.common.http.model.params.SendIMMessageParams
import com.lib.common.http.model.source.declare.ImSource
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.HistoryModelType
import com.lib.common.rong.message.IMMessageType
import com.lib.common.rong.message.MessageStatus
import com.lib.common.rong.message.SimpleAudio
import com.lib.common.rong.message.SimpleText
import com.lib.common.rong.message.toConversionMessage
import com.lib.common.rong.RongYunUtils
import com.lib.common.http.api.login.UserInfo
import com.chad.library.adapter4.BaseQuickAdapter
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.NotificationPermissionHelper
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import com.selretor.meet.oss.FileOperateManager
import app.permission.ui.RecordAudioPermissionDialog
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import proxy.VersionReader
import record.AudioRecorder
import router.RouteNavigator
import app.common.KvStore

/**
 * Send and upload jobs run on the injected scope, not on viewModelScope. Read receipts run on the
 * injected dispatcher, and so do send jobs.
 */
class ImChatViewModel(
    private val scope: CoroutineScope,
    context: Context,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher,
    private val imRepository: ImSource,
    private val fileOperateManager: FileOperateManager
) : ViewModel() {
    private val context: Context = context
    /**
     * The peer's uid, read from the saved state key "data_uid". It is "0" when that key is absent.
     */
    val uidState: StateFlow<String> = savedStateHandle.getStateFlow("data_uid", "0")
    private val pendingEvents = MutableSharedFlow<Int>()
    val pendingEventsFlow = pendingEvents

    /**
     * A recharge-type item with empty text. templateMessage returns this same instance.
     */
    val emptyMessage: ConversionMessage<SimpleText> = ConversionMessage(
        SimpleText(""),
        IMMessageType.SEND_RECHARGE.value,
        "{\"text\":\"\"}"
    )

    /**
     * messages is this same MutableStateFlow, so anything holding messages can also write the
     * list.
     */
    internal val messagesState = MutableStateFlow<List<ConversionMessage<*>>>(ArrayList())
    val messages = messagesState


    /**
     * Set on the first tryTriggerRobot call, so the robot event is posted at most once per
     * ViewModel.
     */
    var robotTriggered = false
    var gestureDetector: GestureDetector? = null
    var recorder: AudioRecorder? = null
    var recordJob: Job? = null
    private val currentAudioState = MutableStateFlow<UserInfo?>(null)
    val currentAudioFlow = currentAudioState
    /**
     * The message last passed to changeAudio. It is not cleared when playback stops, so isPlaying
     * also checks player.isPlaying.
     */
    var playingMessage: ConversionMessage<*>? = null
    private val uiEvents = MutableSharedFlow<ImChatEvent>()
    val uiEventsFlow = uiEvents
    private val playState = MutableStateFlow<ChatState>(IdleChatState())
    val playStateFlow = playState
    private val retryDelay = Pair(3L, 30L)
    /**
     * Keyed by messageId as a string. A key stays here while its send runs, which blocks a second
     * send of the same message.
     */
    internal val sendJobs = ConcurrentHashMap<String, Job>()
    private val uploadJobs = ConcurrentHashMap<String, Job>()
    /**
     * Built on first access and released in onCleared.
     */
    val player: ExoPlayer by lazy { ExoPlayer.Builder(context).build() }

    /** The peer's full user info, once the chat screen has loaded it (currentAudioFlow's value). */
    val userInfoState = currentAudioState

    // Requests to the chat screen: a loaded user info to show, a video call to start, an image
    // of the list (adapter, position) to preview, the gift panel to open for a uid.
    val userInfoResult = MutableSharedFlow<UserInfo>()
    val onVideoCall = MutableSharedFlow<Unit>()
    val previewMatrix = MutableSharedFlow<Pair<BaseQuickAdapter<*, *>, Int>>()
    val onShowGiftPanel = MutableSharedFlow<String>()

    /**
     * Counts down while this message is playing. For example, with a total of 30000 ms and a
     * position of 12000 ms, it shows (30000 - 12000) / 1000 = 18 s, formatted as "00:18".
     * Otherwise it shows the stored duration, which is passed to formatDuration as seconds.
     */
    fun formatAudioTime(data: ConversionMessage<*>): String {
        val duration = (data.data as? SimpleAudio)?.duration ?: return ""
        val durationText = if (playingMessage == data) {
            if (player.isPlaying) {
                val remainder = player.currentPosition
                val total = player.duration
                // When the position runs past the total, the stored duration is shown instead of a
                // negative remainder.
                if (remainder > total) {
                    formatDuration(duration)
                } else formatDuration((total - remainder) / 1000)
            } else formatDuration(duration)
        } else formatDuration(duration)
        return durationText
    }

    /**
     * Tapping the message that is playing stops it. Tapping any other message, or a stopped one,
     * loads that message's audio and starts it.
     */
    fun changeAudio(data: ConversionMessage<*>) {
        val audio = data.data as? SimpleAudio ?: return
        if (playingMessage == data && player.isPlaying) {
            player.stop()
            return
        }
        // Local file if it still exists, otherwise play the remote file through the caching proxy
        val filePath: String = if (FileUtils.isFileExists(audio.localUrl)) {
            audio.localUrl
        } else {
            // The caching proxy is created once and kept in VersionReader.proxyServer, so later
            // calls reuse it.
            var proxy = VersionReader.proxyServer
            if (proxy == null) {
                proxy = HttpProxyCacheServer(context)
                VersionReader.proxyServer = proxy
            }
            proxy.getProxyUrl(TimeUtils.getBaseUrl() + audio.path)
        }
        // playWhenReady is turned off while the new item is set and prepared, then on again, so
        // playback starts from the new source.
        player.playWhenReady = false
        player.setMediaItem(MediaItem.fromUri(filePath))
        player.prepare()
        player.playWhenReady = true
        // The lookup uses data, so it marks the message that was just tapped as read.
        val position = messages.value.indexOfFirst {
            (data.localMessageId != 0L && data.localMessageId == it.localMessageId) ||
                (data.messageId != 0L && data.messageId == it.messageId)
        }
        // The read mark is only sent when the tapped message is found in the current list.
        if (position != -1) {
            viewModelScope.launch {
                imRepository.markAudioRead(messages.value[position])
            }
        }
        playingMessage = data
    }

    /**
     * With audio permission, this flips the idle state at once. Without it, the permission dialog
     * is shown, and the same flip happens once that dialog's view is destroyed and permission is
     * now granted.
     */
    fun requestRecordPermission() {
        if (NotificationPermissionHelper.hasAudioPermission(context).not()) {
            RecordAudioPermissionDialog.show()
            com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.let {
                if (it is AppCompatActivity) {
                    // The true argument also watches child fragment managers. The callback
                    // unregisters itself after the dialog's view is gone, whatever the result.
                    it.supportFragmentManager.registerFragmentLifecycleCallbacks(object :
                        FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                            super.onFragmentViewDestroyed(fm, f)
                            if (f is RecordAudioPermissionDialog) {
                                if (NotificationPermissionHelper.hasAudioPermission(context)) {
                                    // An idle state gets its init flag inverted, and any other
                                    // state, such as Recording, becomes idle with init false.
                                    val canIt = (playState.value as? IdleChatState)?.let {
                                        it.init.not()
                                    } ?: false
                                    playState.update {
                                        IdleChatState(
                                            init = canIt,
                                        )
                                    }
                                }
                                fm.unregisterFragmentLifecycleCallbacks(this)
                            }
                        }
                    }, true)
                }
            }
            return
        }
        val canIt = (playState.value as? IdleChatState)?.let { it.init.not() } ?: false
        playState.update {
            IdleChatState(
                init = canIt,
            )
        }
    }

    /**
     * Returns true after opening the membership dialog route, which happens for a normal user
     * without VIP. It returns false otherwise. If reading the user throws, the user is treated as
     * normal.
     */
    fun tryTriggerRobot(): Boolean {
        if (!robotTriggered) {
            robotTriggered = true
            EventBus.with<Any>("event_send_msg_trigger_robot").postGlobal(
                SendMsgTriggerRobotEvent(uidState.value)
            )
        }
        val isNormalUser = runCatching { UserSession.getUser().isNormalUser() }.getOrElse { true }
        if (isNormalUser && UserSession.isVip().not()) {
            val userId = uidState.value
            RouteNavigator.navigate("/match/members/ship/dialog_a", "IM", ImChatRouteAction(this, userId))
            return true
        }
        return false
    }


    /**
     * Declared before init, so it is already built when init registers it.
     */
    private val activityCallbacks = ActivityLifecycleWatcher(this)

    init {
        // Each list value that messagesState emits runs readList again.
        viewModelScope.launch {
            messages.map {
                it.lastOrNull()?.localMessageId
            }.collect {
                readList()
            }
        }
        (context as Application).registerActivityLifecycleCallbacks(activityCallbacks)
    }

    override fun onCleared() {
        (context as Application).unregisterActivityLifecycleCallbacks(activityCallbacks)
        stopRecord()
        player.release()
    }

    /**
     * Matches by localMessageId when the message has one, otherwise by equality with
     * playingMessage. Either way the player must be playing.
     */
    fun isPlaying(message: ConversionMessage<*>): Boolean {
        return (((message.localMessageId != 0L && playingMessage?.localMessageId == message.localMessageId)
                || playingMessage == message) && player.isPlaying
                )
    }

    /**
     * Sends read receipts for the peer's content messages that need reading and are not yet marked
     * REND. It does nothing when AppUtils.isAppForeground() is false.
     */
    private fun readList() {
        if (com.blankj.utilcode.util.AppUtils.isAppForeground().not()) return
        // The peer's messages are the ones whose senderUserId equals the peer uid.
        val userId = uidState.value
        val newMessages = messages.value.filter {
            (it.senderUserId == userId &&
                    it.historyModelType == HistoryModelType.ConversionMessageContent.value &&
                    IMMessageType.isNeedReadType(it.type)) && MessageStatus.REND.value != it.messageStatus
        }
        // Message ids are collected in list order and sent in one readMessages call. An empty
        // result sends nothing.
        val newMessageIds = newMessages.map { it.messageId }
        if (newMessageIds.isNotEmpty()) {
            viewModelScope.launch(dispatcher) {
                imRepository.readMessages(newMessageIds)
            }
        }
    }


    /** Sends the read receipts of the peer's unread messages (ImChatResumeObserver, on every resume). */
    fun sendReadReceipts() = readList()

    /** The recharge prompt that SendMessageCollector puts in the chat when a send is refused for coins. */
    val templateMessage: ConversionMessage<SimpleText>
        get() = emptyMessage

    /**
     * Same as sendImChatEvent.
     */
    fun sendChatEvent() = sendImChatEvent()

    /**
     * Emits the ImChatEvent object on uiEvents from a new coroutine, so the caller does not wait
     * for collectors.
     */
    fun sendImChatEvent() {
        val event = ImChatEvent
        viewModelScope.launch {
            uiEvents.emit(event)
        }
    }

    fun sendMessage(message: ConversionMessage<*>) {
        // The chat event goes out on Main before the duplicate checks, so it is emitted even when
        // the send is skipped.
        viewModelScope.launch(Dispatchers.Main) {
            sendImChatEvent()
        }
        val key = message.messageId.toString()
        // A message still uploading or already sending under this key is not sent again.
        if (uploadJobs[key] != null) return

        if (sendJobs[key] != null) return
        sendJobs[key] = scope.launch(dispatcher) {
            // SendMessageCollector shows the message while it is sent, then the server's answer or
            // the failure, keeps the local history and the IM in step, and removes the key.
            val params = SendIMMessageParams(toUid = message.targetUserId.toInt(), content = IMMessageContentParams(message.type, message.data))
            // The target uid is converted with toInt, so it must be a numeric string that fits in
            // an Int.
            imRepository.sendIMMessage(params)
                .collect(SendMessageCollector(this@ImChatViewModel, uidState.value, message, key, UserSession.getCurrentUid().toString()))
            // Runs only after the send flow has finished collecting.
            pendingEvents.emit(1)
        }
    }

    fun sendAudioMessage(message: ConversionMessage<*>) {
        val simpleAudio = message.data as? SimpleAudio ?: return
        val localUrl = simpleAudio.localUrl
        // The messageId is added to the persisted "key_sending_list" JSON list unless it is
        // already there.
        val sendLocal = UserSession.getSendingList()
        val messageId = message.messageId
        val newMessages = sendLocal.toMutableList()
        if (newMessages.contains(messageId).not()) {
            newMessages.add(messageId)
            KvStore.putString(
                "key_sending_list",
                GsonUtils.toJson(newMessages)
            )
        }
        // When RegexUtils.isURL(localUrl) is false, the file is uploaded first and the message is shown as
        // SENDING. Otherwise it is sent straight away.
        if (!com.blankj.utilcode.util.RegexUtils.isURL(localUrl)) {
            val key = message.messageId.toString()
            if (uploadJobs[key] != null) return
            if (sendJobs[key] != null) return
            val updated = messages.value.toMutableList()
            val target = updated.find { it.localMessageId == message.localMessageId }
            // indexOf(null) gives -1, so nothing is replaced when the message is not in the list,
            // but the list is still republished.
            val index = updated.indexOf(target)
            if (index != -1 && target != null) {
                updated[index] = target.copy(messageStatus = MessageStatus.SENDING.value)
            }
            updateMessageList(updated)
            // The upload job uses the scope's own dispatcher, not the injected one.
            uploadJobs[key] = scope.launch {
                val localMessageId = message.localMessageId
                val imUploadRes = fileOperateManager.fileUpload(localUrl, 4, {
                })
                // The upload key is removed before the result is checked, so the sendMessage call
                // below is not stopped by its own upload entry. After a failure the same message
                // can be retried.
                uploadJobs.remove(key)
                imUploadRes.onFailure {
                    updateMessageList(messages.value.toMutableList().also { list ->
                        val failedIndex = list.indexOfFirst {
                            // The failed item is looked up by localMessageId in the list as it is
                            // now, because the list may have changed during the upload.
                            localMessageId == it.localMessageId
                        }
                        if (failedIndex != -1) {
                            list[failedIndex] = list[failedIndex].copy(messageStatus = MessageStatus.FAILED.value)
                        }
                    })
                    return@launch
                }
                // The uploaded URL is the path the receiver plays; localUrl keeps the file here.
                imUploadRes.getOrNull()?.let { url ->
                    val resultMessage = simpleAudio.copy(path = url)
                    @Suppress("UNCHECKED_CAST")
                    val data = (message as ConversionMessage<SimpleAudio>).copy(data = resultMessage)
                    // The message with the remote path goes through the normal send path and its
                    // duplicate checks.
                    sendMessage(data)
                }
            }
        } else {
            // A localUrl that is already a URL needs no upload.
            sendMessage(message)
        }
    }

    /**
     * Stops audio playback. A Recording state returns to idle with init true and stable true.
     * Other states are left as they are.
     */
    fun pausePlayer() {
        player.stop()
        if (playState.value is Recording) {
            playState.update {
                val canIt = false
                IdleChatState(
                    init = !canIt,
                    stable = true,
                )
            }
        }
    }

    /**
     * The stopped and closed flags are set before the output stream is closed and the AudioRecord
     * released. With no recorder, only the job is cancelled. onCleared also calls this.
     */
    fun stopRecord() {
        recorder?.let {
            it.stopped.set(true)
            it.closed.set(true)
        }
        recorder?.let {
            it.outputStream?.close()
            it.audioRecord?.release()
            it.audioRecord = null
        }
        recorder = null
        recordJob?.cancel()
        recordJob = null
        Log.i("s", "stopRecord: ")
    }

    /** addMessages as the history loader calls it: refresh marks an older page. */
    @JvmName("addMessagesOf")
    fun addMessages(vararg messages: ConversionMessage<*>, refresh: Boolean) =
        addMessages(arrayOf(*messages), refresh)

    /**
     * Merges a page into the list. When isOlderParam is true, the page goes in front of the first
     * message; otherwise it goes after the last one. Messages already present by equality are
     * dropped. A separator is added between neighbours more than TIME_INTERVAL apart. For example,
     * with a newer page, previous sentTime 1000000 and current 1400000 give a delta of 400000,
     * which is more than 300000, so a TIME item is added. An empty array changes nothing and sends
     * no receipts.
     */
    fun addMessages(addList: Array<ConversionMessage<*>>, isOlderParam: Boolean) {
        if (addList.isEmpty()) return
        val existingMessages = messages.value.toMutableList()
        val index = if (isOlderParam) {
            existingMessages.firstOrNull()
        } else {
            existingMessages.lastOrNull()
        }
        var previousMessage: ConversionMessage<*>? = index
        val sortedItems =
            if (isOlderParam) addList.sortedByDescending { it.sentTime } else addList.sortedBy { it.sentTime }
        val conversionMessages = sortedItems.filterNot { message: ConversionMessage<*> ->
            existingMessages.contains(message)
        }
        for (currentMsg in conversionMessages) {
            if (isOlderParam) {
                existingMessages.add(0, currentMsg)
            } else {
                existingMessages.add(currentMsg)
            }
            val prevType = previousMessage?.type
            val prevTime = previousMessage?.sentTime
            // There is no gap check for the first item when the list was empty, or when the anchor
            // is itself a TIME item.
            if (prevTime != null && (prevType == null || prevType != IMMessageType.TIME.value)) {
                val currentTime = currentMsg.sentTime
                val delta = if (isOlderParam) {
                    prevTime - currentTime
                } else {
                    currentTime - prevTime
                }
                // Insert a time separator when two neighbouring messages are far enough apart
                if (delta > TIME_INTERVAL) {
                    // The separator copies the current message. It takes the current messageId as
                    // its id, unless that id equals prevTime; then both its id and its sentTime
                    // become the current sentTime - 1.
                    val setTime = (if (prevTime == currentMsg.messageId) {
                        currentMsg.sentTime - 1L
                    } else {
                        currentMsg.messageId
                    })
                    val setSentTime = if (prevTime == currentMsg.messageId) {
                        currentMsg.sentTime - 1L
                    } else {
                        currentMsg.sentTime
                    }
                    val timeMsg = currentMsg.copy(
                        type = IMMessageType.TIME.value,
                        messageId = setTime,
                        sentTime = setSentTime
                    )
                    // Both indexes put the separator right before the current message. For an
                    // older page that is index 0. For a newer page it is lastIndex, where the
                    // current message sits.
                    val insertIndex = if (isOlderParam) 0 else existingMessages.lastIndex
                    existingMessages.add(insertIndex, timeMsg)
                }
            }
            previousMessage = currentMsg
        }
        // sortedBy is stable, so a separator with the same sentTime as its message stays in front
        // of it.
        updateMessageList(existingMessages.sortedBy {
            it.sentTime
        })
        readList()
    }

    companion object Time {
        /**
         * 300000 ms, which is five minutes.
         */
        const val TIME_INTERVAL = 5 * 60 * 1000L

        /**
         * Takes seconds. For example, 125 gives "02:05". Minutes do not wrap into hours, so 3725
         * gives "62:05".
         */
        @JvmStatic
        fun formatDuration(seconds: Long): String {
            val m = seconds / 60
            val s = seconds % 60
            return "%02d:%02d".format(m, s)
        }
    }

    /** Replaces the list with the peer's latest messages from the IM history. */
    fun reload() {
        // Inside the callback the list is cleared, then the history is added as an older page.
        // Messages that toConversionMessage maps to null are left out.
        val userId = uidState.value
        RongYunUtils.getHistoryMessages(userId) { list ->
            val selfId = UserSession.getCurrentUid().toString()
            updateMessageList(emptyList())
            addMessages(list.mapNotNull { it.toConversionMessage(selfId, userId) }.toTypedArray(), true)
        }
    }

    /**
     * Replaces the whole list and ignores its current value. Each call emits to messages and so
     * starts readList through init.
     */
    fun updateMessageList(dataList: List<ConversionMessage<*>>) {
        messagesState.update {
            dataList
        }
    }
}
