/*
 * Holds the main screen's shared state and server calls. Each loader runs a suspend API call
 * through the shared request helper. It writes the result into LiveData or flows that the tabs
 * observe, or into companion fields that outlive the instance. Most fire-and-forget reports pass
 * empty success and error lambdas, so their failures are silent. Many properties are aliases that
 * return the same LiveData or StateFlow, so a write through one is seen by all. Foreground and
 * background changes flip isForeground and trigger the permission report or the background push
 * request.
 */
package com.lib.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.lib.common.component.request
import com.lib.common.entity.VIPChangeResp
import com.lib.common.http.API
import com.lib.common.http.api.live.ImReport
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.main.ABConfigBean
import com.lib.common.http.api.main.MatchPageInfoBean
import com.lib.common.http.api.sign.SignData
import com.lib.common.http.api.sign.SignRewardDataV2
import com.lib.common.tab.MainTab
import com.lib.common.utils.CommonParams
import com.lib.common.viewmodel.backgroundPush as requestBackgroundPush
import com.lib.common.viewmodel.updatePermission as reportPermission
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The view model the main screen shares with its tabs (taken from the activity): the selected
 * tab, the daily sign-in data, the A/B config, the match page info and robots, the invite code
 * and the app-wide reports of the main screen. The suspend calls in this package written on
 * `MainViewModel` apply to it.
 */
class CommonViewModel2 : ViewModel() {

    /** The selected tab; the bottom tab bar posts every selection here. */
    val mainTabLiveData = MutableLiveData<MainTab>()

    /** The same LiveData as [mainTabLiveData]. */
    val currentTab: LiveData<MainTab>
        get() = mainTabLiveData

    /** The same LiveData as [mainTabLiveData]. */
    val tabLiveData: LiveData<MainTab>
        get() = mainTabLiveData

    /** The same LiveData as [mainTabLiveData]; read before observing to skip the replayed value. */
    val stateData: LiveData<MainTab>
        get() = mainTabLiveData

    // One LiveData per tab, posted when that tab is selected (also when it is selected again).
    val matchTabLiveData = MutableLiveData<MainTab>()
    val anchorTabLiveData = MutableLiveData<MainTab>()
    val nearbyTabLiveData = MutableLiveData<MainTab>()
    val chatTabLiveData = MutableLiveData<MainTab>()
    val meTabLiveData = MutableLiveData<MainTab>()

    /** The same LiveData as [anchorTabLiveData]. */
    val eventData: LiveData<MainTab>
        get() = anchorTabLiveData

    /** The latest daily sign-in data (null until loaded or when the request failed). */
    val signDataLiveData = MutableLiveData<SignData?>()

    /** The same LiveData as [signDataLiveData]. */
    val signLiveData: MutableLiveData<SignData?>
        get() = signDataLiveData

    /** The same LiveData as [signDataLiveData]. */
    val signDataLive: LiveData<SignData?>
        get() = signDataLiveData

    /** The same LiveData as [signDataLiveData]. */
    val signInfo: MutableLiveData<SignData?>
        get() = signDataLiveData

    /**
     * Set together with TimeUtils.abConfigBean by loadAbConfig; it stays unset when that request
     * fails.
     */
    val abConfigLive = MutableLiveData<ABConfigBean?>()

    /** A VIP change of a user, posted by the main screen. */
    val vipLiveData = MutableLiveData<VIPChangeResp>()

    /** The signed-in user's info, posted whenever it is refreshed. */
    val userInfoLiveData = MutableLiveData<UserInfo>()

    /** How the main screen was opened ("startapp", or a push source); the sign dialog reports it. */
    var dataFrom: String = "startapp"

    /** The match page info (match cost, ...), null until loaded. */
    var matchPageInfo: MatchPageInfoBean? = null

    /**
     * Gets the same object as matchPageInfo. As LiveData it keeps only the latest value for
     * observers that come late.
     */
    val matchPageData = MutableLiveData<MatchPageInfoBean?>()

    /**
     * No replay: a value emitted while nothing collects is lost, and one emitted while the single
     * buffer slot is full is dropped.
     */
    private val matchPageEventFlow = MutableSharedFlow<MatchPageInfoBean?>(extraBufferCapacity = 1)

    /** Every load of the match page info. */
    val matchPageEvents: SharedFlow<MatchPageInfoBean?> = matchPageEventFlow.asSharedFlow()

    /** The robots shown as match cards. */
    val robotUsers = ArrayList<UserInfo>()

    /**
     * Results of the actions on the match card shown (skip, follow, report, block, cancel), each
     * posted with the card's user when the action is done; the match success page moves on.
     */
    val skipResult = MutableLiveData<Any?>()
    val followResult = MutableLiveData<Any?>()
    val reportResult = MutableLiveData<Any?>()
    val blockResult = MutableLiveData<Any?>()
    val cancelResult = MutableLiveData<Any?>()

    /** The invite code typed into the invitation dialog. */
    @JvmField
    val inputText = MutableStateFlow("")

    /** The invite code sent by checkInvite. */
    val inviteCode: MutableStateFlow<String>
        get() = inputText

    /** The typed invite code, cleared once a code was bound (see androidx.databinding.v_2). */
    val invitationCode: MutableStateFlow<String>
        get() = inputText

    /** True once an invite code was bound. */
    val inviteBound = MutableStateFlow(false)

    /** Emits true when an invite code was bound. */
    val inviteBoundEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Whether the app is in the foreground. */
    var isForeground: Boolean = true
        /**
         * Starts true; only onForeground and onBackground change it.
         */
        private set

    /** Clears the typed invite code. */
    fun inputText() {
        // This function shares its name with the property: inputText() clears the code, and
        // inputText.value reads it. inviteCode and invitationCode see the same empty value.
        inputText.value = ""
    }

    /** Loads the daily sign-in tasks into [signDataLiveData]; a failure posts null. */
    fun loadSignData() {
        // LiveData.setValue is main-thread-only, so these lambdas rely on request calling them on
        // the main thread. The companion's signData is not written here.
        request(
            { getSignList() },
            { data, _ -> signDataLiveData.value = data },
            { signDataLiveData.value = null }
        )
    }

    /**
     * The invitation dialog's confirm (and the member center's sign entry): binds the typed invite
     * code (checkInvite) when one was typed, and reloads the sign-in data.
     */
    fun reload() {
        // checkInvite runs in its own coroutine and is not awaited. The sign data reload starts at
        // the same time and may finish before the code is bound.
        if (inviteCode.value.isNotEmpty()) viewModelScope.launch { checkInvite() }
        loadSignData()
    }

    /** Loads the sign-in data; the main screen opens the sign dialog when it is due. */
    fun sign() = loadSignData()

    /**
     * Claims the rewards of the sign-in tasks [taskIds]; the result is posted on
     * [signRewardLiveData] with [pageFrom] kept in [signRewardExtra].
     */
    fun getSignReward(taskIds: List<Int>, pageFrom: String) {
        // signRewardExtra is a companion field, so the last claim from any instance wins. A failed
        // claim posts nothing.
        signRewardExtra = pageFrom
        request(
            { getRewardV2(taskIds) },
            { data, _ -> signRewardLiveData.value = data },
            { }
        )
    }

    /**
     * Claims the rewards like [getSignReward]; the sign dialog's claim button passes [onSuccess]
     * and [onFail], which run after the reply.
     */
    fun claim(taskIds: List<Int>, pageFrom: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        // The page is stored before the request, so it is set even when the claim fails.
        signRewardExtra = pageFrom
        request(
            { getRewardV2(taskIds) },
            { data, _ ->
                signRewardLiveData.value = data
                // The LiveData is set first, so active observers see the reward before onSuccess
                // runs.
                onSuccess()
            },
            { onFail() }
        )
    }

    /**
     * A failed request leaves both abConfigLive and TimeUtils.abConfigBean at their previous
     * values.
     */
    fun loadAbConfig() {
        // The cashier and the sign dialog read the config from TimeUtils.abConfigBean.
        request({ abConfig() }, { data, _ ->
            abConfigLive.value = data
            com.lib.common.utils.TimeUtils.abConfigBean = data
        }, { })
    }

    /**
     * Reads the server time; the offset is kept only for replies that took less than a second,
     * since a slower reply would skew it.
     */
    fun syncServerTime() {
        // The start time is taken before the request is made, so the time seen at the reply covers
        // the whole round trip.
        val start = System.currentTimeMillis()
        // The success handler here is an object built with the start time, not a lambda. A failure
        // does nothing, and TimeUtils.timeOffset keeps its old value.
        request({ getServerTime() }, ServerTimeCallback(start), { })
    }

    /** Loads the match page info into [matchPageInfo], [matchPageData] and [matchPageEvents]. */
    fun loadMatchPageInfo() {
        request(
            { getMatchInfo() },
            { data, _ ->
                matchPageInfo = data
                // All three outlets get the same object; a failed load changes none of them.
                matchPageData.value = data
                matchPageEventFlow.tryEmit(data)
            },
            { }
        )
    }

    /** Loads the robots of the match cards into [robotUsers]. */
    fun loadMatchRobots() {
        request(
            { getMatchRobot() },
            { data, _ ->
                robotUsers.clear()
                // The list is cleared only on success and then refilled, so it holds the latest
                // reply's robots. A failure keeps the old ones.
                robotUsers.addAll(data)
            },
            { }
        )
    }

    /** Reloads the lists shown on the anchor tab after a VIP change. */
    fun loadAutoChangeLives() {
        // Only the robot list is reloaded here.
        loadMatchRobots()
    }

    /** Reports an IM system event (call id and event id) to the server. */
    fun reportIm(report: ImReport) {
        // The reply and any error are ignored; the report is not sent again.
        request(
            { imSystemReport(report) },
            { _, _ -> },
            { }
        )
    }

    /** Asks the server to have robot [robot] of source [type] message user [uid]. */
    fun sendNormalRobot(type: Int, uid: Int, robot: Int, msg: String?) {
        request(
            {
                // A null msg is sent as an empty string, so the "msg" key is always in the map.
                API.sendNormalRobot(
                    CommonParams.buildRequestBody(mapOf("type" to type, "uid" to uid, "robot" to robot, "msg" to (msg ?: "")))
                )
            },
            { _, _ -> },
            { }
        )
    }

    /** Reports the notification permission state: 1 granted, 0 not. */
    fun updatePermission() {
        // reportPermission is the top-level updatePermission, renamed on import. A plain
        // updatePermission() here would call this method itself.
        request(
            { reportPermission() },
            { _, _ -> },
            { }
        )
    }

    /** Reports the FCM token of package [pkg]. */
    fun reportFcmToken(pkg: String, token: String) {
        // The reply is ignored, so a failed token report is not repeated here.
        request(
            { setToken(pkg, token) },
            { _, _ -> },
            { }
        )
    }

    /** Tells the server the app went to the background, so it may start its background pushes. */
    fun backgroundPush() {
        // requestBackgroundPush is the top-level backgroundPush, renamed on import for the same
        // reason as reportPermission.
        request({ requestBackgroundPush() }, { _, _ -> }, { })
    }

    fun onForeground() {
        // Set before the report starts, so isForeground is already true while the request is in
        // flight.
        isForeground = true
        updatePermission()
    }

    fun onBackground() {
        // Each move to the background sends its own background push request.
        isForeground = false
        backgroundPush()
    }

    /** Re-reads what may have changed while the app was away: the server time. */
    fun refresh() {
        // Only the server time is read again; config and sign data are left as they are.
        syncServerTime()
    }

    /** Reloads the data that depends on the user's VIP state. */
    fun reloadData() {
        // Both loads start together and finish independently of each other.
        loadSignData()
        loadAbConfig()
    }

    /**
     * Static state shared by every instance and kept for the whole process. In this class,
     * signData and lastSignData are only ever cleared, never set.
     */
    companion object {
        /** The latest sign-in data, kept for the screens that open the sign dialog. */
        @JvmField
        var signData: SignData? = null

        /** The sign-in data seen when the last match ended. */
        @JvmField
        var lastSignData: SignData? = null

        /** The page the last reward claim came from. */
        @JvmField
        var signRewardExtra: String = ""

        /** Results of reward claims. */
        @JvmField
        val signRewardLiveData = MutableLiveData<SignRewardDataV2>()

        /** Drops the cached sign-in data, which depends on the VIP state. */
        @JvmStatic
        fun onVipChanged() {
            // Only the cached copies are cleared; signDataLiveData keeps its value until the next
            // load.
            signData = null
            lastSignData = null
        }
    }
}
