/*
 * Holds process-wide server state: the clock offset, the A/B config and the main config. The main
 * config lives in three places: in memory, in KvStore as Gson JSON, and in a replaying shared
 * flow. saveConfig writes all three, while getConfig fills memory from storage on first use. Both
 * push the config's OSS settings into OssConfig. The file and base URL helpers and the relative
 * time text are all derived from these values.
 */
package com.lib.common.utils

import android.text.format.DateUtils
import app.common.KvStore
import app.config.OssConfig
import com.google.gson.Gson
import com.lib.common.http.ApiService
import com.lib.common.http.api.main.ABConfigBean
import com.lib.common.http.api.main.MainConfigBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The server's clock and the app configuration the server sends at start: the offset of the
 * server clock to this device's, the saved main config (with the address files are served from)
 * and the A/B config.
 */
object TimeUtils {

    /**
     * The KvStore key of the config JSON; changing it loses the config already stored by existing
     * installs.
     */
    private const val KEY_MAIN_CONFIG = "key_main_config"

    /** Server time minus device time in ms; add it to System.currentTimeMillis() for server time. */
    @JvmStatic
    var timeOffset = 0L

    /** The A/B test switches, once loaded. */
    @JvmStatic
    var abConfigBean: ABConfigBean? = null

    /**
     * The in-memory copy; null until saveConfig or the first getConfig.
     */
    private var mainConfig: MainConfigBean? = null

    /** Every saved config, starting with the stored one when there is one. */
    @JvmStatic
    val mainConfigFlow = MutableSharedFlow<MainConfigBean>(replay = 1)

    /** Stores [config] for later starts and hands it to the collectors of [mainConfigFlow]. */
    @JvmStatic
    fun saveConfig(config: MainConfigBean) {
        mainConfig = config
        // A config without OSS settings leaves the previous OssConfig.oss in place.
        config.ossConfig?.let { OssConfig.oss = it }
        KvStore.putString(KEY_MAIN_CONFIG, Gson().toJson(config))
        // tryEmit does not suspend, and the single replay slot keeps the latest config for
        // collectors that start later.
        mainConfigFlow.tryEmit(config)
    }

    /** The saved config; before any was saved, one with default values. */
    @JvmStatic
    fun getConfig(): MainConfigBean {
        // After the first call the cached object is returned, so later KvStore changes are seen
        // only through saveConfig.
        mainConfig?.let { return it }
        // With nothing stored, "{}" is parsed, giving an object that has no fields set from JSON.
        val config = Gson().fromJson(KvStore.getString(KEY_MAIN_CONFIG, "{}"), MainConfigBean::class.java)
        mainConfig = config
        config.ossConfig?.let { OssConfig.oss = it }
        // Emits only when a config was really stored, so the object built from "{}" is not
        // emitted.
        if (KvStore.getString(KEY_MAIN_CONFIG, "").isNotEmpty()) mainConfigFlow.tryEmit(config)
        return config
    }

    /** Where uploaded files are served from, as the saved config says; empty before a config. */
    @JvmStatic
    fun getFileUrl(): String = getConfig().fileUrl.orEmpty()

    /**
     * The address relative file paths ("/...") are joined to: the file address of the config,
     * else the API server's, without a trailing "/".
     */
    @JvmStatic
    fun getBaseUrl(): String = getFileUrl().ifEmpty { ApiService.baseUrl }.trimEnd('/')

    /** [millis] as text in [pattern], in this device's time zone. */
    @JvmStatic
    fun getSimpleDate(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** How long ago [time] was, against the server's clock ("5 minutes ago", "Yesterday"...). */
    @JvmStatic
    fun getTimeDifference(time: Long): String =
        DateUtils.getRelativeTimeSpanString(
            time,
            System.currentTimeMillis() + timeOffset,
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
}
