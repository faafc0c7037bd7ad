package config

import android.content.Context
import image.DiskCacheConfig

/**
 * App-wide settings fixed by MyApp at start.
 */
object AppConfig {
    /** The application context, set in MyApp.onCreate. */
    @JvmStatic
    lateinit var appContext: Context

    /** The application context set by MyApp (notifications and services build their intents on it). */
    @JvmStatic
    fun getContext(): Context = appContext

    /** The image disk cache settings. */
    @JvmStatic
    lateinit var imageConfig: DiskCacheConfig

    /** Debug build behaviour (Facebook debug logging stays on while true). */
    @JvmStatic
    var isDebug = false

    /** The Kochava app GUID the tracker starts with. */
    @JvmStatic
    var KOCHAVA = ""

    /** When false, the match error page offers the dialog that sets the match count. */
    @JvmStatic
    var enabled = false
}
