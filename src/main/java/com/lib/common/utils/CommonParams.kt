/*
 * Builds the JSON bodies sent to the API. The caller's map is copied into a LinkedHashMap, device
 * and app fields are added by addCommonParams, and Gson turns the result into an OkHttp body.
 * Every call reads the package name, SIM country, stored channel, root and VPN state and Android
 * id again.
 */
package com.lib.common.utils

import android.content.Context
import android.telephony.TelephonyManager
import app.common.KvStore
import app.config.PrivacyUrls
import app.AppContext
import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun addCommonParams(map: LinkedHashMap<String, Any>) {
    val packageName = PrivacyUrls.appPackageName
    val tm = AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val sim = tm.simCountryIso
    val channel = KvStore.getString("key_google_source", "")
    // Root and VPN state are sent as 1 or 0, not as JSON booleans.
    val isRoot = if (UserSession.isRooted()) 1 else 0
    val isVpnConnected = if (UserSession.isVpnConnected(AppContext.getContext())) 1 else 0
    val androidId = UserSession.getAndroidId(AppContext.getContext())

    val commonParamsMap = mapOf(
        "is_vpn_conn" to isVpnConnected,
        "is_root" to isRoot,
        "sim" to sim,
        "pkg" to packageName,
        "app_version" to PrivacyUrls.appVersionName,
        "platform" to 2
    )

    // putAll replaces any caller value stored under one of these six keys. uuid and channel below
    // use putIfAbsent, so a caller's own value for them is kept.
    map.putAll(commonParamsMap)
    map.putIfAbsent("uuid", androidId.orEmpty())
    map.putIfAbsent("channel", channel)
}

fun Map<String, Any>.buildRequestBody(): RequestBody {
    // The caller's map is never written to. Insertion order puts the caller's keys before the
    // common ones in the JSON.
    val content = LinkedHashMap<String, Any>()
    content.putAll(this)
    addCommonParams(content)
    val json = Gson().toJson(content)
    return json.toRequestBody()
}

/**
 * Entry point used by the callers: `CommonParams.buildRequestBody(map)` (Kotlin and Java) is
 * [buildRequestBody] above. Null values are left out of the JSON.
 */
object CommonParams {
    @JvmStatic
    fun buildRequestBody(map: Map<String, Any?>): RequestBody {
        // The cast changes only the static type. Entries whose value is null stay in the map until
        // Gson writes it.
        @Suppress("UNCHECKED_CAST")
        return (map as Map<String, Any>).buildRequestBody()
    }
}

/**
 * Call form of [buildRequestBody] with the map as the argument: `buildRequestBody(mapOf(...))`.
 */
@JvmName("buildRequestBodyOf")
fun buildRequestBody(map: Map<String, Any?>): RequestBody = CommonParams.buildRequestBody(map)
