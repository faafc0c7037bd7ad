/*
 * Maps an integer id to a value in one when expression. The values include coroutine scopes,
 * Android system services, SDK version details, RongYun message delegates and listeners, helper
 * objects, strings and a paint, or Unit for ids used only for their side effects. The result types
 * differ per branch, so callers receive Any? and must cast according to the id they passed.
 */
package app.callbacks

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.PowerManager
import android.os.Vibrator
import android.view.WindowManager
import app.common.DebugLog
import app.config.OssConfig
import app.AppContext
import com.google.android.exoplayer2.util.Util
import com.lib.anchor.ext.AnchorListHelper
import com.lib.common.rong.RongYunUtils
import com.lib.common.rong.delegate.CustomMessageDelegate
import com.lib.common.rong.delegate.MediaMessageDelegate
import com.lib.common.rong.delegate.RoomMessageDelegate
import com.lib.common.rong.delegate.SystemMessageDelegate
import com.lib.common.utils.CommonHelper
import com.lib.common.utils.player.VideoPreCacheManager
import com.lib.connect.MSDialogAActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Supplies lazily created values, selected by [id].
 */
class CountdownFinishListener(val id: Int) : () -> Any? {
    /**
     * Nothing is cached: every call re-evaluates its branch, so ids 1, 3, 4, 18 to 21, 24 and 28
     * return a fresh object each time, while the others return whatever the property read or
     * service lookup yields.
     */
    override fun invoke(): Any? {
        return when (id) {
            // The default onLoadSuccess of NearbyHeadView.update, which does nothing.
            0 -> Unit
            1 -> HashSet<Any?>()
            2 -> {
                // The value is read and dropped, so the caller only gets Unit; the read itself is
                // the point of this branch.
                AnchorListHelper.loading
                Unit
            }
            3 -> {
                // A SupervisorJob keeps one failing child coroutine from cancelling its siblings
                // or the scope; branch 4 builds the same kind of scope on the IO dispatcher.
                val job = SupervisorJob()
                CoroutineScope(Dispatchers.Main + job)
            }
            4 -> {
                val job = SupervisorJob()
                CoroutineScope(Dispatchers.IO + job)
            }
            // These strings are the Context service-name constants, and the non-null cast throws
            // if the lookup returns null or another type.
            5 -> AppContext.getContext().getSystemService("audio") as AudioManager
            6 -> AppContext.getContext().getSystemService("power") as PowerManager
            7 -> AppContext.getContext().getSystemService("alarm") as AlarmManager
            8 -> AppContext.getContext().getSystemService("display") as DisplayManager
            9 -> AppContext.getContext().getSystemService("window") as WindowManager
            10 -> AppContext.getContext().getSystemService("activity") as ActivityManager
            11 -> AppContext.getContext().getSystemService("clipboard") as ClipboardManager
            12 -> AppContext.getContext().getSystemService("notification") as NotificationManager
            13 -> AppContext.getContext().getSystemService("connectivity") as ConnectivityManager
            // QueryParameterInterceptor's API level and OS version.
            14 -> android.os.Build.VERSION.SDK_INT
            // Unlike id 14, which yields an Int, this yields a String.
            15 -> android.os.Build.VERSION.RELEASE
            16 -> Unit
            17 -> AppContext.getContext().getSystemService("vibrator") as Vibrator
            // RongYunUtils' message delegates.
            18 -> SystemMessageDelegate()
            19 -> CustomMessageDelegate()
            20 -> RoomMessageDelegate()
            21 -> MediaMessageDelegate()
            // RongYunUtils' message and connection status listeners.
            22 -> RongYunUtils.onReceiveMessageWrapperListener
            23 -> RongYunUtils.connectionStatusListener
            24 -> CommonHelper()
            // The storage endpoint; reading it before the "oss" settings were set throws.
            25 -> OssConfig.endpoint
            26 -> VideoPreCacheManager::class.java.canonicalName
            27 -> {
                val context: Context = AppContext.getContext()
                // ExoPlayer combines the given name, here the package name, with OS and library
                // version details into a user-agent string.
                Util.getUserAgent(context, context.packageName)
            }
            // RecordProgressView's background paint.
            28 -> Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#FFFFFF")
                style = Paint.Style.FILL
            }
            else -> {
                // Only touches these classes so that they get initialized.
                MSDialogAActivity.ZERO
                DebugLog.DEFAULT_LEVEL
                Unit
            }
        }
    }
}
