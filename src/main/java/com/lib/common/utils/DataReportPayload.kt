/*
 * Builds and posts the body of one analytics report. reportPayload marks the caller's params with
 * a push or normal origin. When AnalyticsTracker.extras looks incomplete, it fills that map with a
 * device and app profile, then merges the profile into params. It adds per-event fields such as
 * uid, time, network and a fresh log id, and hands the map to sendReport on the IO dispatcher.
 * Failures while enriching are printed and swallowed, so the report goes out with whatever fields
 * were set.
 */
package com.lib.common.utils

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import app.common.KvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * params is changed in place, so the caller still sees the added keys after the call.
 */
suspend fun reportPayload(params: HashMap<String, Any>, onSuccess: (() -> Unit)?, onFail: (() -> Unit)?) {
    try {
        if (AnalyticsTracker.isFromPush) {
            params["open_from"] = "push"
            params["push_id"] = AnalyticsTracker.pushId
            params["push_type"] = AnalyticsTracker.msgType
            params["push_anchor_id"] = AnalyticsTracker.senderUserId
            params["push_anchor_type"] = AnalyticsTracker.anchorType
            params["real_anchor_id"] = AnalyticsTracker.realAnchorId
        } else {
            params["open_from"] = "normal"
        }
        var extras = AnalyticsTracker.extras
        // The profile is rebuilt when extras is empty, lacks cpu, or has no gaid. Because cpu is
        // written last, a fill that threw partway is retried on the next report.
        if (extras.isEmpty() || !extras.contains("cpu") || (extras["gaid"] as String?).isNullOrEmpty()) {
            // The advertising id lookup blocks, so it runs off the caller's thread, and the same
            // value fills both gaid and did.
            val did = withContext(Dispatchers.IO) { getGaidForReport() }
            extras["gaid"] = did
            extras["did"] = did
            extras["aid"] = UserSession.getDeviceId()
            extras["sid"] = KvStore.getString("KEY_SID", null)
            extras["bucket"] = KvStore.getInt("KEY_BUCKET", -1)

            val registerCountry = UserSession.getCountryCode()
            val sysLan = Resources.getSystem().configuration.locales[0].language
            extras["alan"] = sysLan
            extras["slan"] = "${sysLan}_${registerCountry}"
            extras["lan"] = sysLan

            extras["cou"] = registerCountry
            extras["reg"] = registerCountry

            // 包名和版本号
            extras["pkg"] = com.blankj.utilcode.util.AppUtils.getAppPackageName()
            extras["ver"] = com.blankj.utilcode.util.AppUtils.getAppVersionName()
            extras["verc"] = com.blankj.utilcode.util.AppUtils.getAppVersionCode()

            extras["anm"] = "Selretor"
            // If the activity service is null, totalMem stays 0 and that zero is formatted; any
            // throw stores an empty string.
            extras["ram"] = try {
                (com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?).let {
                    val memoryInfo = ActivityManager.MemoryInfo()
                    it?.getMemoryInfo(memoryInfo)
                    com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(memoryInfo.totalMem)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                ""
            }
            extras["sh"] = com.blankj.utilcode.util.ScreenUtils.getScreenHeight()
            extras["sw"] = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()

            // All whitespace is removed, e.g. "Pixel 7 Pro" becomes "Pixel7Pro".
            extras["mod"] = (android.os.Build.MODEL ?: "").trim().replace("\\s*".toRegex(), "")
            extras["brd"] = android.os.Build.MANUFACTURER
            extras["os"] = android.os.Build.VERSION.SDK_INT
            extras["pf"] = "android"

            extras["sty"] = "desk"

            extras["cpu"] = UserSession.readCpuInfo() ?: ""
        }
        // Profile keys overwrite any keys of the same name that the caller passed.
        params.putAll(extras)

        val uid = KvStore.getInt("DATA_REPORT_UID", 0)
        // abslot is uid % 100, e.g. uid 12345 gives 45, and the default uid 0 gives 0.
        params["uid"] = uid
        // abslot 根据uid取模得到
        params["abslot"] = uid % 100
        // The local clock shifted by TimeUtils.timeOffset.
        params["logtime"] = System.currentTimeMillis() + TimeUtils.timeOffset //utc时间戳

        params["net"] = com.blankj.utilcode.util.NetworkUtils.getNetworkType().name
        params["isp"] = (com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)
            .let { if (it == null) "" else it.networkOperatorName }

        // 唯一性uuid
        params["log_id"] = UUID.randomUUID().toString()

        params["cha"] = KvStore.getString("key_google_source", "")
        params["sub"] = KvStore.getString("key_install_sub_channel_info", "")

        // A failure reading the user type only leaves uty out.
        try {
            params["uty"] = UserSession.getUser().usertype
        } catch (ex: Throwable) {
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }

    // 数据回传
    withContext(Dispatchers.IO) {
        // Runs even when enrichment threw, so each call ends in one send attempt.
        sendReport(params, onSuccess, onFail)
    }

}
