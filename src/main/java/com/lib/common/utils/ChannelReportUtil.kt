/*
 * Sends channel reports to the server through MainApi on the IO dispatcher and records each
 * successful one as a boolean flag in KvStore. Every call catches any Throwable and only prints
 * it, so a failed request just leaves its flag unset and the caller sees no error.
 */
package com.lib.common.utils

import app.common.DebugLog
import app.common.KvStore
import com.lib.common.http.getAPI
import com.lib.common.http.api.main.MainApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

object ChannelReportUtil {

    /**
     * action picks the flag a 200 response sets: 1 marks the app-start report and 2 the channel
     * callback. Any other action stores nothing. channel and subChannel are used only in the log
     * line.
     */
    suspend fun otherReport(body: RequestBody, action: Int, channel: String, subChannel: String) {
        withContext(Dispatchers.IO) {
            try {
                val result = getAPI<MainApi>().otherReport(body)
                DebugLog.logError("code=${result.code} action=$action channel=$channel subChannel=$subChannel")
                if (result.code == 200) {
                    when (action) {
                        1 -> {
                            KvStore.putBoolean("key_other_report_app_start", true)
                        }
                        2 -> {
                            KvStore.putBoolean("KEY_OTHER_REPORT_CHANNEL_CALLBACK", true)
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    suspend fun updateChannel(requestParams: HashMap<String, String>) {
        withContext(Dispatchers.IO) {
            try {
                // The params become the request body here, and only a 200 code records the upload
                // as done.
                val body = CommonParams.buildRequestBody(requestParams)
                val result = getAPI<MainApi>().updateUserChannel(body)
                if (result.code == 200) {
                    KvStore.putBoolean("KEY_HAS_UPLOAD_CHANNEL", true)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
