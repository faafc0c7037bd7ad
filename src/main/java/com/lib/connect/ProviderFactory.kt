/*
 * Produces one value per call, with the constructor's mode fixing which. Some modes return Unit,
 * some compute a number, some build a new object, and some fetch fragments or services through
 * ARouter. The return type is Any?, so each caller must know the type its mode yields and cast it.
 * Modes 16 and 17 act by side effect, tracking an event or showing a dialog, and then return Unit.
 */
package com.lib.connect

import android.media.MediaPlayer
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.lib.common.modules.me.IMeProvider
import com.lib.common.utils.AnalyticsTracker
import com.lib.live.widget.LiveFreeTimeView
import com.tencent.mmkv.MMKV
import childview.NearbyChildViewManager
import report.ReporterHelper
import rtc.QuickModeState
import app.common.KvStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Random

class ProviderFactory(private val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(mode) {
            0 -> {
                Unit
            }
            1 -> {
                Unit
            }
            2 -> {
                Unit
            }
            3 -> {
                // The pattern also parses a single-digit month and day, and the date is read in
                // the default time zone. So the millisecond result is 0 only in UTC; at UTC+8, for
                // example, it is -28800000.
                val formatDate = SimpleDateFormat("yyyy-MM-dd")
                val date: Date = formatDate.parse("1970-1-1")
                date.time
            }
            4 -> {
                val showCount = KvStore.getLong(
                    "key_coin_recharge_first_dismiss_time",
                    0L
                )
                // Adds one day, 86,400,000 ms, to the stored time. With nothing stored, the
                // default 0 gives 86400000.
                showCount + 24*60*60*1000
            }
            // The as-cast throws if the route yields null or something other than a Fragment, and
            // the same holds for the next two routes.
            5 -> {
                /////////////////////////////////////////////////////////////////////////
                // type is Fragment
                /////////////////////////////////////////////////////////////////////////
                ARouter.getInstance().build("/match/search").navigation() as Fragment
            }
            6 -> {
                /////////////////////////////////////////////////////////////////////////
                // type is Fragment
                /////////////////////////////////////////////////////////////////////////
                ARouter.getInstance().build("/match/error").navigation() as Fragment
            }
            7 -> {
                /////////////////////////////////////////////////////////////////////////
                // type is Fragment
                /////////////////////////////////////////////////////////////////////////
                ARouter.getInstance().build("/match/success").navigation() as Fragment
            }
            8 -> {
                // Both ScreenUtils calls return pixel sizes read at the time of the call.
                ScreenUtils.getScreenWidth()
            }
            9 -> {
                ScreenUtils.getScreenHeight()
            }
            10 -> {
                /////////////////////////////////////////////////////////////////////////
                // type is Random
                /////////////////////////////////////////////////////////////////////////
                Random()
            }
            11 -> {
                /////////////////////////////////////////////////////////////////////////
                // type is List<Int>
                /////////////////////////////////////////////////////////////////////////
                listOf(
                    2131231214,
                    2131231216,
                    2131231217,
                    2131231218
                )
            }
            // Modes 12 and 13 each return a fresh, empty HashSet per call, so callers never share
            // one.
            12 -> {
                HashSet<Any>()
            }
            13 -> {
                HashSet<Any>()
            }
            14 -> {
                Unit
            }
            15 -> {
                /////////////////////////////////////////////////////////////////////////
                // type is QuickModeState
                /////////////////////////////////////////////////////////////////////////
                QuickModeState.Normal
            }
            16 -> {
                // The analytics event is sent each time this mode is invoked, before Unit is
                // returned.
                AnalyticsTracker.track(mutableMapOf("action" to "autocall_close_dialogclick"))
                Unit
            }
            17 -> {
                // The IMeProvider is looked up through ARouter on every call and asked to show its
                // push permission dialog with argument 3.
                val provider = ARouter.getInstance()
                    .navigation(IMeProvider::class.java)
                provider.showPushPermissionDialog(3)
                Unit
            }
            18 -> {
                Unit
            }
            // Modes 19, 21 and 22 build a new instance on each call. Every MediaPlayer returned is
            // a separate player that the caller owns and must release.
            19 -> {
                /////////////////////////////////////////////////////////////////////////
                // type is NearbyChildViewManager
                /////////////////////////////////////////////////////////////////////////
                NearbyChildViewManager()
            }
            // MMKV.defaultMMKV needs MMKV to have been initialized first, and it returns the
            // shared default store, not a new one.
            20 -> {
                /////////////////////////////////////////////////////////////////////////
                // type is MMKV
                /////////////////////////////////////////////////////////////////////////
                MMKV.defaultMMKV()
            }
            21 -> {
                /////////////////////////////////////////////////////////////////////////
                // type is ReporterHelper
                /////////////////////////////////////////////////////////////////////////
                ReporterHelper()
            }
            22 -> {
                /////////////////////////////////////////////////////////////////////////
                // type is MediaPlayer
                /////////////////////////////////////////////////////////////////////////
                MediaPlayer()
            }
            else -> {
                LiveFreeTimeView.create()
            }
        }
    }
}
