/*
 * Handles taps on PayDialog's two buttons: action 0 closes it, and any other action first runs the
 * dialog's buyCallback and then closes it. Both paths log an analytics event built from the
 * dialog's uid, fromSource, robotType and botFlag. A timestamp stored on each view through
 * tagTimestamp debounces the taps.
 */
package com.lib.connect.dialog

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.lib.common.utils.AnalyticsTracker

class PayDialogClickListener : View.OnClickListener {

    private lateinit var clickedView: View
    private lateinit var dialogContext: PayDialog
    private var clickAction: Int = 0

    constructor(view: View, dialog: PayDialog, action: Int) {
        clickedView = view
        dialogContext = dialog
        clickAction = action
    }

    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // uptimeMillis counts from boot and ignores wall-clock changes. Example: a tap at
                // 1000 ms stores 1000, a tap at 1400 is dropped (400 ≤ 500), and a tap at 1600
                // passes. Checkable views skip this check.
                val thisTime = SystemClock.uptimeMillis()
                // Ignore repeated clicks within 500 ms
                if ((thisTime - clickedView.tagTimestamp) > 500L || clickedView is Checkable) {
                    // The timestamp is stored before the work runs, so a quick second tap is
                    // dropped while this one is handled.
                    clickedView.tagTimestamp = thisTime
                    val matchId = dialogContext.uid
                    val paySource = dialogContext.fromSource
                    val botType = dialogContext.robotType
                    val anchorType = if (dialogContext.botFlag) "bot" else "anchor"
                    AnalyticsTracker.track(
                        mapOf(
                            "action" to "pay_spvip_close_dialogclick",
                            "pay_from" to paySource,
                            "anchor_id" to matchId,
                            "anchor_type" to when (paySource) {
                                "vipcenter" -> ""
                                "gemcenter" -> ""
                                "discover" -> ""
                                "match" -> ""
                                else -> anchorType
                            },
                            "bot_type" to botType
                        )
                    )
                    // PayDialog.dismiss also cancels the badge animation.
                    dialogContext.dismiss()
                }
            }
            else -> {
                // Same debounce as action 0, with the timestamp kept on this listener's own view.
                val thisTime = SystemClock.uptimeMillis()
                // Ignore repeated clicks within 500 ms
                if ((thisTime - clickedView.tagTimestamp) > 500L || clickedView is Checkable) {
                    clickedView.tagTimestamp = thisTime
                    // Runs before the event and the dismiss. With no callback set, the tap still
                    // logs and closes.
                    dialogContext.buyCallback?.invoke()
                    val matchId = dialogContext.uid
                    val paySource = dialogContext.fromSource
                    val botType = dialogContext.robotType
                    val anchorType = if (dialogContext.botFlag) "bot" else "anchor"
                    AnalyticsTracker.track(
                        mapOf(
                            "action" to "pay_spvip_buy_dialogclick",
                            "pay_from" to paySource,
                            "anchor_id" to matchId,
                            "anchor_type" to when (paySource) {
                                "vipcenter" -> ""
                                "gemcenter" -> ""
                                "discover" -> ""
                                "match" -> ""
                                else -> anchorType
                            },
                            "bot_type" to botType
                        )
                    )
                    dialogContext.dismiss()
                }
            }
        }
    }

}
