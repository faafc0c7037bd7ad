/*
 * Rewrites every outgoing request URL through OkHttp, appending package name, app version, a
 * timestamp in seconds offset by TimeUtils.timeOffset, OS release, API level, network type and,
 * when available, the uid. intercept runs for each request and queries the current network state
 * each time through the application context, while the two Build values are read lazily once per
 * interceptor instance. addQueryParameter appends, so a parameter already present on the URL ends
 * up with a second value rather than being replaced.
 */
package com.lib.common.http

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import app.config.PrivacyUrls
import okhttp3.Interceptor
import okhttp3.Response
import app.AppContext

class QueryParameterInterceptor : Interceptor {

    private val apiLevel: Int by lazy {
        Build.VERSION.SDK_INT
    }
    private val deviceOSVersion: String by lazy {
        Build.VERSION.RELEASE

    }

    /**
     * Maps the active connection to Wifi, 2G, 3G, 4G or 5G. No connection, another transport type,
     * an unlisted mobile subtype or any thrown error leaves "unknown". For example, a connected
     * mobile network with subtype NETWORK_TYPE_HSPA gives 3G, and a disconnected Wi-Fi network
     * gives unknown.
     */
    private fun getNetWorkType(context: Context): String {
        var netWorkType = "unknown"
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = cm.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                // WIFI
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    netWorkType = "Wifi"
                } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    // 移动网络
                    when (networkInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN,
                        TelephonyManager.NETWORK_TYPE_GSM -> netWorkType = "2G"
                        TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA ->
                            netWorkType = "3G"
                        // 18 = IWLAN, 19 = LTE_CA
                        TelephonyManager.NETWORK_TYPE_LTE, 18, 19 ->
                            netWorkType = "4G"
                        TelephonyManager.NETWORK_TYPE_NR -> {
                            netWorkType = "5G"
                        }
                    }
                }
            }
        } catch (t: Throwable) {
        }
        return netWorkType
    }

    /**
     * Network type is computed before the URL builder so the same value is used for this request
     * even if the connection changes mid-build.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val netWorkType = getNetWorkType(AppContext.getContext())
        val newBuilder = request.url.newBuilder()
        newBuilder.addQueryParameter("pkg", PrivacyUrls.appPackageName)
        newBuilder.addQueryParameter("app_version", PrivacyUrls.appVersionName)
        // Seconds, adjusted by TimeUtils.timeOffset and truncated. For example, 10_500 ms plus an
        // offset of -1_000 gives 9.
        newBuilder.addQueryParameter("st", ((System.currentTimeMillis() + TimeUtils.timeOffset) / 1000).toString())
        newBuilder.addQueryParameter("os", deviceOSVersion)
        newBuilder.addQueryParameter("apiLevel", apiLevel.toString())
        newBuilder.addQueryParameter("networkType", netWorkType)
        // Any exception from UserSession is swallowed, so the request still goes out, just without
        // uid.
        try {
            // 未登录拿不到uid
            if (UserSession.getCurrentUid() != -1) {
                newBuilder.addQueryParameter("uid", UserSession.getCurrentUid().toString())
            }
        } catch (_: Throwable) {

        }
        val newUrl = newBuilder.build()
        val newFullUrl = newUrl.toString()
        // Only the URL is replaced; method, headers and body of the original request are kept.
        return chain.proceed(
            request.newBuilder()
                .url(newFullUrl)
                .build()
        )
    }
}
