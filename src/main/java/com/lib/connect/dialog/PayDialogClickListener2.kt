/*
 * Handles taps on PayDialog2's buttons, with kind 0 as close and any other kind as buy. Each path
 * drops a tap that comes within 500 ms of the last accepted one on the same view. It then logs a
 * click event built from the owner's fields, runs the matching owner callback and dismisses the
 * owner.
 */
package com.lib.connect.dialog

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.lib.common.utils.AnalyticsTracker

/**
 * The timestamp lives on target, so every listener on the same view shares one debounce window.
 */
class PayDialogClickListener2(private val target: View, private val owner: PayDialog2, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(kind) {
            0 -> click0(view)
            else -> click1(view)
        }
    }

    private fun click0(view: View) {
        // uptimeMillis does not jump with wall-clock changes. If the last accepted tap was at
        // 1000, a tap at 1400 is dropped and one at 1600 is taken, while Checkable views are never
        // debounced.
        val thisTime = SystemClock.uptimeMillis()
        // Ignore repeated clicks within 500 ms
        if ((thisTime - target.tagTimestamp) > 500 || target is Checkable) {
            target.tagTimestamp = thisTime
            val p = owner
            AnalyticsTracker.track(
                mapOf(
                    Pair("action", "pay_spgem_close_dialogclick"),
                    Pair("pay_from", p.fromSource),
                    Pair("anchor_id", p.anchorId),
                    Pair("anchor_type", if (p.fromSource == "vipcenter" || p.fromSource == "gemcenter" || p.fromSource == "discover") "" else if (p.isBot) "bot" else "anchor"),
                    Pair("bot_type", p.botType),
                    Pair("is_systemmatch", p.isSystemMatch),
                    Pair("is_systemcall", p.isSystemCall),
                )
            )
            // anchor_type above is empty for vipcenter, gemcenter or discover, and otherwise bot
            // or anchor by isBot, matching the dialog's view event.
            p.onCloseCallback?.invoke()
            p.dismiss()
        }
    }

    private fun click1(view: View) {
        val thisTime = SystemClock.uptimeMillis()
        // Ignore repeated clicks within 500 ms
        if ((thisTime - target.tagTimestamp) > 500 || target is Checkable) {
            target.tagTimestamp = thisTime
            val p = owner
            AnalyticsTracker.track(
                mapOf(
                    Pair("action", "pay_spgem_buy_dialogclick"),
                    Pair("pay_from", p.fromSource),
                    Pair("anchor_id", p.anchorId),
                    Pair("anchor_type", if (p.fromSource == "vipcenter" || p.fromSource == "gemcenter" || p.fromSource == "discover") "" else if (p.isBot) "bot" else "anchor"),
                    Pair("bot_type", p.botType),
                    Pair("is_systemmatch", p.isSystemMatch),
                    Pair("is_systemcall", p.isSystemCall),
                )
            )
            // Same order as the close path: the buy callback runs first, while the dialog is still
            // showing.
            p.onBuyCallback?.invoke()
            p.dismiss()
        }
    }
}
