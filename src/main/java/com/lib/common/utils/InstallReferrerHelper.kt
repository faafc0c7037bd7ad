/*
 * Reads the Play install referrer and reports the channel found in it. init checks a stored flag,
 * connects to the referrer service and takes utm_source and utm_medium out of the referrer string.
 * It then sends a source report with action 2 and, unless a channel was already uploaded, updates
 * the channel. The network work runs through globalLaunchIO.
 */
package com.lib.common.utils

import android.net.Uri
import app.common.KvStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.blankj.utilcode.util.Utils
import com.lib.base.ext.globalLaunchIO

/**
 * Reports where the app came from: action 1 the app start (install), action 2 the channel read
 * from Google Play's install referrer; ChannelReportUtil keeps each report's flag once the server
 * took it, so each is sent until it succeeds.
 */
object InstallReferrerHelper {

    fun reportSource(action: Int, channel: String, subChannel: String) {
        globalLaunchIO({
            val body = CommonParams.buildRequestBody(
                hashMapOf("action" to action, "channel" to channel, "sub_channel" to subChannel)
            )
            ChannelReportUtil.otherReport(body, action, channel, subChannel)
        })
    }

    /** Reads the install referrer once (until its report went through) and reports its channel. */
    fun init() {
        // This method only reads the flag and never sets it, so every call repeats the lookup
        // until other code stores true.
        if (KvStore.getBoolean("KEY_OTHER_REPORT_CHANNEL_CALLBACK", false)) return
        val client = InstallReferrerClient.newBuilder(Utils.getApp()).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // A failing read gives an empty referrer, and then channel and sub-channel are
                    // both empty strings.
                    val referrer = runCatching { client.installReferrer.installReferrer }.getOrNull().orEmpty()
                    // The "?" prefix makes the referrer parse as a URI query. For example,
                    // "utm_source=google-play&utm_medium=organic" gives channel google-play and
                    // sub-channel organic.
                    val query = Uri.parse("?$referrer")
                    val channel = query.getQueryParameter("utm_source").orEmpty()
                    val subChannel = query.getQueryParameter("utm_medium").orEmpty()
                    reportSource(2, channel, subChannel)
                    if (!KvStore.getBoolean("KEY_HAS_UPLOAD_CHANNEL", false)) {
                        globalLaunchIO({
                            ChannelReportUtil.updateChannel(hashMapOf("channel" to channel, "sub_channel" to subChannel))
                        })
                    }
                }
                // The connection is ended after any response code, so a non-OK result reports
                // nothing.
                client.endConnection()
            }

            // A disconnect is ignored; no reconnection is attempted.
            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }
}
