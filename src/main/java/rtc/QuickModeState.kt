package rtc

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig

/**
 * The RTC engine the call screens share. It is created on first use with the app id given in
 * the manifest meta-data [APP_ID_META]; without an app id no engine exists and calls run without
 * audio and video.
 */
object QuickModeState {

    const val APP_ID_META = "agora_app_id"

    @Volatile
    private var engine: RtcEngine? = null

    /** The shared engine, null when none could be created. */
    val rtcEngine: RtcEngine?
        get() = engine ?: create()

    /** The engine for a normal call; the same shared engine. */
    val Normal: RtcEngine?
        get() = rtcEngine

    @Synchronized
    private fun create(): RtcEngine? {
        engine?.let { return it }
        val app = Utils.getApp()
        val appId = runCatching {
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(APP_ID_META)
        }.getOrNull()
        if (appId.isNullOrBlank()) return null
        engine = runCatching {
            RtcEngine.create(RtcEngineConfig().apply {
                mContext = app
                mAppId = appId
            })
        }.getOrNull()
        return engine
    }
}
