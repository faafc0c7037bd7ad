/*
 * Handles two click targets on the match search screen, chosen by `type`. Type 0 is the
 * start-matching action: it logs two analytics events and asks the shared view model to start a
 * call with match parameters. Any other type shows the match rules dialog. Both paths drop
 * repeated clicks by comparing the current uptime with the last accepted click time kept in
 * view.tagTimestamp.
 */
package com.lib.connect.fragment

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.entity.CallCommonParams
import com.lib.common.utils.AnalyticsTracker
import com.lib.connect.R
import app.permission.ui.MessageDialogView
import util.DimenUtils
import handlers.FragmentParamsCallback

class MatchClickListener(
    val view: View,
    val fragment: MatchSearchFragment,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                @Suppress("ktlint:standard:backing-property-naming") val _elapsedRealtime =
                    SystemClock.uptimeMillis()
                // Ignores repeated clicks within one second
                if (_elapsedRealtime - view.tagTimestamp > 1000L || view is Checkable) {
                    // The time is saved only for accepted clicks, so the window is measured from
                    // the last click that went through, not from dropped ones.
                    view.tagTimestamp = _elapsedRealtime
                    // The listener must be attached to a TextView, or this cast throws.
                    val it = view as TextView
                    AnalyticsTracker.track(hashMapOf(Pair("action", "match_startmatching_click")))
                    // matchCost falls back to 0 while the view model has no page info.
                    val params = CallCommonParams("match_call", "match", matchCost = fragment.getCommonViewModel().pageInfo?.matchCost ?: 0)
                    AnalyticsTracker.track(
                        hashMapOf<String, Any>("action" to "call_start_click").apply {
                            // The call_start_click event carries all entries of params.toMap()
                            // next to its action key.
                            putAll(params.toMap())
                        },
                    )
                    fragment.sharedViewModel.value.request(FragmentParamsCallback(1, fragment, params))
                }
            }
            else -> {
                @Suppress("ktlint:standard:backing-property-naming") val _elapsedRealtime =
                    SystemClock.uptimeMillis()
                // Ignores repeated clicks within half a second
                if (_elapsedRealtime - view.tagTimestamp > 500L || view is Checkable) {
                    view.tagTimestamp = _elapsedRealtime
                    // On this path the view must be a ConstraintLayout, or the cast throws.
                    val it = view as ConstraintLayout
                    AnalyticsTracker.track(hashMapOf(Pair("action", "match_matchrules_click")))
                    MessageDialogView.show(
                        MessageDialogView(fragment.requireActivity()),
                        DimenUtils.getString(fragment, R.string.match_rule_free_call, *emptyArray()),
                        DimenUtils.getString(fragment, R.string.match_rule_pay_call, *emptyArray()),
                        DimenUtils.getString(fragment, R.string.i_have_known, *emptyArray()),
                        8388611,
                        8,
                    )
                }
            }
        }
    }
}
