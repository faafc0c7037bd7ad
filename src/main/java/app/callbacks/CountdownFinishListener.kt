package app.callbacks

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.PowerManager
import android.os.Vibrator
import android.view.WindowManager
import app.common.AppContextHolder
import app.common.DebugLog
import app.config.OssConfig
import app.util.AppContext
import com.google.android.exoplayer2.util.Util
import com.lib.anchor.ext.AnchorListHelper
import com.lib.common.http.QueryParameterInterceptor
import com.lib.common.rong.RongYunUtils
import com.lib.common.utils.CommonHelper
import com.lib.common.utils.player.VideoPreCacheManager
import com.lib.common.widget.RecordProgressView
import com.lib.connect.MSDialogAActivity
import com.lib.ne.widget.NearbyHeadView
import functions.NoArgCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.y_2

/**
 * Supplies lazily created values, selected by [id].
 */
class CountdownFinishListener(val id: Int) : NoArgCallback {
    /**
     * Every call builds or fetches a fresh value. Ids above 28 only touch classes and return Unit.
     */
    override fun invoke(): Any? {
        return when (id) {
            0 -> NearbyHeadView.createDefault()
            1 -> HashSet<Any?>()
            2 -> {
                // Read only for its side effect. The result is discarded and Unit returned.
                AnchorListHelper.isRequesting
                Unit
            }
            3 -> {
                // Each call creates its own job and combines it with the dispatcher, so no two
                // returned values share a job.
                val job = y_2.b()
                y_2.a(Dispatchers.Main + job)
            }
            4 -> {
                val job = y_2.b()
                y_2.a(Dispatchers.IO + job)
            }
            // Services are looked up by their string names. A null or differently typed service
            // makes the cast throw.
            5 -> AppContextHolder.context.getSystemService("audio") as AudioManager
            6 -> AppContextHolder.context.getSystemService("power") as PowerManager
            7 -> AppContextHolder.context.getSystemService("alarm") as AlarmManager
            8 -> AppContextHolder.context.getSystemService("display") as DisplayManager
            9 -> AppContextHolder.context.getSystemService("window") as WindowManager
            10 -> AppContextHolder.context.getSystemService("activity") as ActivityManager
            11 -> AppContextHolder.context.getSystemService("clipboard") as ClipboardManager
            12 -> AppContextHolder.context.getSystemService("notification") as NotificationManager
            13 -> AppContextHolder.context.getSystemService("connectivity") as ConnectivityManager
            14 -> QueryParameterInterceptor.createParameters()
            15 -> QueryParameterInterceptor.createHeaders()
            16 -> Unit
            // Unlike the other services, this one is fetched through AppContext.get().
            17 -> AppContext.get().getSystemService("vibrator") as Vibrator
            18 -> RongYunUtils.createConnectionListener()
            19 -> RongYunUtils.createMessageListener()
            20 -> RongYunUtils.createReceiptListener()
            21 -> RongYunUtils.createTypingListener()
            22 -> RongYunUtils.createStatusListener()
            23 -> RongYunUtils.createReadListener()
            24 -> CommonHelper()
            25 -> {
                // The lateinit "oss" property is read before it was ever set.
                OssConfig.endpoint
                // Id 25 never yields a value: it reads the endpoint, then always throws.
                throw UninitializedPropertyAccessException("lateinit property oss has not been initialized")
            }
            // Yields the class's canonical name as a string, not an instance.
            26 -> VideoPreCacheManager::class.java.canonicalName
            27 -> {
                val context: Context = AppContextHolder.context
                // The app's package name serves as the application name in the user agent.
                Util.getUserAgent(context, context.packageName)
            }
            28 -> RecordProgressView.createPaint()
            else -> {
                // Only touches these classes so that they get initialized.
                MSDialogAActivity.ZERO
                DebugLog.DEFAULT_LEVEL
                Unit
            }
        }
    }
}
