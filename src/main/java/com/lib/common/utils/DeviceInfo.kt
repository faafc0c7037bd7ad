/*
 * Keeps the signed-in user's profile and the device's details in one process-wide object, and adds
 * span and URL helpers for building text. getUser lazily parses the JSON stored under key_user
 * into currentUser, and saveUser writes both back. Several checks wrap getUser in runCatching, so
 * any exception while loading gives a fixed answer instead of throwing. Per-user settings use
 * KvStore keys ending with getCurrentUid, so they follow whichever user is cached at call time.
 * The identifier helpers join the user id, the Android id, a DeviceUtils unique id and launchTime
 * into one key.
 */
package com.lib.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.TextUtils
import app.common.DebugLog
import app.common.KvStore
import app.event.TriggerRobotEvent
import app.permission.ui.PermissionNoticeView
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.GsonUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.lib.anchor.ext.AnchorEventDispatcher
import com.lib.common.http.api.login.UserInfo
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserSession {
    var channel: String = "default"
    /**
     * Appended last in getDeviceUniqueKey, so that key changes whenever this value does; it starts
     * at 0.
     */
    var launchTime = 0L
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    var eventHandler: EventHandler? = null
    /**
     * In-memory copy of the stored user; null means nothing has been loaded yet, and getCurrentUid
     * then reports 0 without reading storage.
     */
    var currentUser: UserInfo? = null
    val helper = CommonHelper()


    fun getImUid2(): String {
        // With no cached user this returns an empty string instead of loading one from storage; a
        // null imUid also becomes empty.
        return if (currentUser == null) {
            ""
        } else {
            getUser().imUid.orEmpty()
        }
    }

    fun getHeadImage(): String = currentUser?.headImage.orEmpty()

    /**
     * The count is kept per user: uid 42 uses key_robot_match_count_42, and with no cached user
     * the key ends in _0.
     */
    fun getRobotMatchCount(): String? =
        KvStore.getString("key_robot_match_count_" + getCurrentUid(), "")

    fun saveRobotMatchCount(value: String?) {
        KvStore.putString("key_robot_match_count_" + getCurrentUid(), value)
    }

    fun saveMemberShipCountTime(time: Long) {
        // putLong is called value first and key second, the same order as putInt in saveUser.
        KvStore.putLong(time, "key_member_ship_count_time_" + getCurrentUid())
    }

    fun getMemberShipCountTime(): Long =
        KvStore.getLong("key_member_ship_count_time_" + getCurrentUid(), 0L)



    fun triggerRobot(fromSource: String, uid: String, msg: String?) {
        DebugLog.logDebug("triggerRobot: 11  $fromSource")

        try {
            // Maps the source name to an index: for example "profile" gives 2 and is posted, while
            // an unknown source gives -2 and nothing is posted.
            val index = when (fromSource) {
                "callreceive" -> 1
                "vipcenter" -> 5
                "profile" -> 2
                "IM" -> 4
                "photo" -> 3
                else -> -2
            }

            if (index != -2) {
                val data = TriggerRobotEvent(uid, index, msg)
                Bus.EventBus.with<TriggerRobotEvent>("event_trigger_robot").postGlobal(data)
            }
        } catch (t: Throwable) {
            // An exception from building or posting the event is only logged, never rethrown.
            DebugLog.logError("triggerRobot===>error=${t.message}")
        }
    }


    fun getSignDataTimes(): Long =
        KvStore.getLong("key_get_sign_data_times_" + getCurrentUid(), 0L)

    fun setCoin2(coin: Int) {
        // Loads the user if needed, changes its coin count in place, then persists the whole user,
        // which also replaces currentUser.
        getUser().apply {
            userCoin.coin = coin
            saveUser(this)
        }
    }

    fun saveUser(user: UserInfo) {
        currentUser = user
        // A uid of -1 counts as 0, so only a positive uid is written to DATA_REPORT_UID; for -1 or
        // 0 the earlier stored value stays.
        val uid = if (user.uid == -1) 0 else user.uid
        // The whole user is serialised and replaces key_user, not only the changed fields.
        val json = Gson().toJson(user)
        KvStore.putString("key_user", json)
        if (uid > 0) {
            KvStore.putInt(uid, "DATA_REPORT_UID")
        }
    }


    fun isLoggedIn(): Boolean {
        return runCatching {
            // Any uid other than 0 counts as logged in; an exception while loading gives false.
            getUser().uid != 0
        }.getOrDefault(false)
    }



    fun isVipWithCoin(coin: Int): Boolean {
        return runCatching {
            // Needs vipLevel 2 or more plus enough coins or at least one live card; level 2 with 5
            // coins and no cards passes for coin 5 but fails for coin 6.
            getUser().vipLevel >= 2 && (getUser().userCoin.coin >= coin || getUser().liveCardNum > 0)
        }.getOrDefault(false)
    }

    fun isCurrentUser(uid: String): Boolean {
        runCatching {
            // Compares the uid's decimal text with the argument, so "007" does not match uid 7; an
            // exception while loading falls through to false.
            if (getUser().uid.toString() == uid) {
                return true
            }
            return false
        }
        return false
    }

    fun isVip(): Boolean {
        return runCatching {
            // VIP means vipLevel 2 or higher; a load error counts as not VIP.
            getUser().vipLevel >= 2
        }.getOrDefault(false)
    }

    /** Property form of [isVip] (`UserSession.isVip`). */
    val isVip: Boolean
        /**
         * The JvmName keeps this getter from clashing on the JVM with the isVip() function, which
         * has the same name and signature.
         */
        @JvmName("isVipValue") get() = isVip()

    /** The call cost is shown to VIPs who have no live card to pay the call with. */
    fun showCallCost(): Boolean = isVip() && !getUser().hasLiveCard

    /** The nearby tab is for users without VIP; the tab bar asks again when the VIP state changes. */
    fun isNearbyHidden(): Boolean = isVip()

    /** Real online states are shown to VIPs; other users see every peer as online. */
    fun isOnlineStatusEnabled(): Boolean = isVip()

    /** The server the web pages (agreement, privacy policy) are served from. */
    val domain: String
        get() = TimeUtils.getBaseUrl()

    fun isNotCurrentUser(uid: Int): Boolean {
        return runCatching {
            // Defaults the other way from isCurrentUser: if the user cannot be loaded, every uid
            // counts as not the current user.
            getUser().uid != uid
        }.getOrDefault(true)
    }


    @JvmStatic
    fun runIfPermitted(
        context: Context,
        callback: () -> Unit
    ) {
        // 检查权限
        if (NotificationPermissionHelper.hasCameraAndMicPermission(context)) {
            // With camera and microphone both granted the callback runs at once; otherwise it is
            // handed to the notice view and does not run here.
            callback()
        } else {
            // 显示权限通知视图
            PermissionNoticeView(context, false).apply {
                this.callback = AnchorEventDispatcher(4, context, callback)
                show()
            }
        }
    }


    fun getCountryCode(): String {
        return runCatching {
            val tm = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val code = tm.simCountryIso
            // Prefers the SIM country; a null or empty value, or any exception, falls back to the
            // locale country, so the result may be lowercase like "us" or uppercase like "US".
            if (code.isNullOrEmpty()) {
                Utils.getApp().resources.configuration.locale.country
            } else {
                code
            }
        }.getOrElse {
            it.printStackTrace()
            Utils.getApp().resources.configuration.locale.country
        }
    }

    fun getCurrentUid(): Int {
        // Returns 0 without reading storage when nothing is cached, so per-user keys built before
        // any getUser or saveUser call end in _0.
        return if (currentUser == null) 0 else getUser().uid
    }

    @JvmStatic
    fun getUser(): UserInfo {
        // The first call parses key_user, or "{}" when the key is absent, and caches the result;
        // later calls return the same object, so edits to it are shared until saveUser stores
        // them.
        if (currentUser == null) {
            val json = KvStore.getString("key_user", "{}")
            val user =
                Gson().fromJson(json, UserInfo::class.java)
            currentUser = user
            return user
        }
        return currentUser!!
    }


    fun isRooted(): Boolean {
        val paths = arrayOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sbin/su",
            "/vendor/bin/su"
        )
        // Returns true as soon as one of the listed su paths exists.
        for (path in paths) {
            if (File(path).exists()) {
                return true
            }
        }
        return false
    }


    fun getGemLimitedTime() = KvStore.getLong("KEY_GEM_LIMITED_TIME", 0L)


    fun removeFromSendingList(sendId: Long) {
        val currentList = getSendingList().toMutableList()
        // Storage is rewritten only when the id was found; remove here works by value, not by
        // index.
        if (currentList.remove(sendId)) {
            val jsonStr = GsonUtils.toJson(currentList)
            KvStore.putString("key_sending_list", jsonStr)
        }
    }


    fun getSendingList(): List<Long> {
        val jsonStr = KvStore.getString("key_sending_list", "")
        // Gson reads JSON numbers in a raw List as doubles, so each is converted with toLong and
        // non-numbers are dropped; an empty or invalid string gives an empty list.
        return try {
            (GsonUtils.fromJson(jsonStr, List::class.java) as List<*>?)
                ?.mapNotNull { (it as? Number)?.toLong() } ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
    }


    fun isVpnConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the active network is checked; no active network or no capabilities gives false.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }


    fun getAndroidId(context: Context): String? {
        return try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            // When reading ANDROID_ID throws, a random UUID is made once, stored in key_uuid and
            // reused on later failures.
            var generatedId = KvStore.getString("key_uuid", null)
            if (TextUtils.isEmpty(generatedId)) {
                generatedId = UUID.randomUUID().toString()
                KvStore.putString("key_uuid", generatedId)
            }
            generatedId
        }
    }



    fun getDeviceId(): String {
        // Falls back to a random UUID when DeviceUtils returns an empty Android id.
        return DeviceUtils.getAndroidID().ifEmpty { UUID.randomUUID().toString() }
    }



    fun getDeviceUniqueKey(): String {
        val uid = getCurrentUid()
        val deviceId = getDeviceId()
        // cached udid, taken from storage or generated on first use
        val udid = DeviceUtils.getUniqueDeviceId()

        // Joins the parts with underscores: uid 42, device id abc, udid xyz and launchTime 1000
        // give 42_abc_xyz_1000.
        return "${uid}_${deviceId}_${udid}_${launchTime}"
    }


    /**
     * Runs on the IO dispatcher because the advertising id lookup blocks; the id itself may be
     * null.
     */
    suspend fun getGAID(): String? = withContext(Dispatchers.IO) {
        AdvertisingIdClient.getAdvertisingIdInfo(Utils.getApp()).id
    }


    fun readCpuInfo(): String? {
        var fr: FileReader? = null
        var input: BufferedReader? = null

        try {
            fr = FileReader("/proc/cpuinfo")
            input = BufferedReader(fr)

            // Only the first line of /proc/cpuinfo is returned; a failure to open or read gives
            // null, and both readers are closed either way.
            return input.readLine()
        } catch (io: IOException) {
            io.printStackTrace()
        } finally {
            try {
                fr?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                input?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return null
    }


}

inline fun SpannableStringBuilder.setSpanOnFirstMatch(
    text: String,
    vararg spans: Any,
    flags: Int = SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
) {
    // Only the first occurrence of text is marked; for "ab" in "xxab" every span covers 2 to 4.
    val start = toString().indexOf(text.toString())
    val end = start + text.length

    // Absent text gives start -1 and empty text gives start equal to end, and in both cases no
    // span is set.
    if (start == -1 || start >= end) return
    if (start > this.length || end > this.length) return

    for (span in spans) {
        setSpan(span, start, end, flags)
    }
}

inline fun SpannableStringBuilder.appendWithSpans(
    str: String,
    vararg spans: Any?
) {
    // The first span is attached while appending; each later span goes through setSpanOnFirstMatch
    // and lands on the first occurrence of str anywhere in the builder.
    var anchorPosition = -1
    for (span in spans) {
        if (anchorPosition != -1) {
            setSpanOnFirstMatch(str.toString(), span as Any)
        } else {
            if (span == null) append(str) else append(str, span, 33)
            anchorPosition = indexOf(str.toString(), 0)
        }
    }
    // With no spans at all, str is appended as plain text.
    if (spans.isEmpty()) {
        append(str)
    }
}

fun String.toFullUrl(): String {
    return when {
        // Strings starting with http are returned unchanged; anything else, such as "/a.png", gets
        // TimeUtils.getBaseUrl() put in front.
        startsWith("http") || startsWith("https") -> this
        else -> TimeUtils.getBaseUrl() + this
    }
}
