package config

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.lib.common.entity.ReportData
import com.lib.common.modules.me.IMeProvider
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

    /**
     * Builds (does not show) [provider]'s coin store dialog for a balance too low for the action
     * of [source], with the purchase report [reportData].
     */
    @JvmStatic
    fun create(provider: IMeProvider, context: Context, scope: LifecycleCoroutineScope, source: String, reportData: ReportData): Dialog =
        provider.createReportDialog(context, scope, source, reportData)
}
