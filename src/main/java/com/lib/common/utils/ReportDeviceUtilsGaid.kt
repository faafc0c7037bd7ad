/*
 * Picks a device id for reports: the advertising id, else the Android ID, else a random UUID.
 */
package com.lib.common.utils

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID

suspend fun getGaidForReport(): String {
    var gaid: String? = null
    try {
        gaid = AdvertisingIdClient.getAdvertisingIdInfo(com.blankj.utilcode.util.Utils.getApp()).id
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }

    if (gaid.isNullOrEmpty() || gaid.contains("00000")) {
        gaid = com.blankj.utilcode.util.DeviceUtils.getAndroidID()
        if (gaid.isEmpty()) {
            // A new UUID is made on each such call, so this value is not stable across calls.
            gaid = UUID.randomUUID().toString()
        }
    }
    return gaid
}
