/*
 * Opens the user agreement (kind 0) or the privacy page (any other kind) through
 * CrashReportFiles.openWeb, passing the localized title and the matching PrivacyUrls address. The
 * timestamp tag used to drop repeated clicks lives on the row given to the constructor, not on the
 * clicked view.
 */
package com.lib.mine.fragment

import com.lib.common.kotlin_ext.tagTimestamp
import app.analytics.CrashReportFiles
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.lib.mine.R
import com.lib.mine.widget.AboutInfoView
import app.config.PrivacyUrls
import util.DimenUtils

class PolicyLinkClickListener(
    view: AboutInfoView,
    private val fragment: AboutFragment,
    private val kind: Int
) : View.OnClickListener {
    /**
     * Stored as a plain View; the click branches cast it back to AboutInfoView, which holds
     * because the constructor only accepts one.
     */
    private val view: View = view

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Uptime clock: a click within 500 ms of the last accepted one is ignored unless
                // the view is Checkable. For example, with the last click at 1000, a click at 1400
                // returns early and one at 1600 goes through.
                val currentTimeMillis = SystemClock.uptimeMillis()
                if ((currentTimeMillis - view.tagTimestamp) <= 500L && view !is Checkable
                ) return
                view.tagTimestamp = currentTimeMillis
                view as AboutInfoView
                CrashReportFiles.openWeb(
                    fragment.requireActivity(),
                    DimenUtils.getString(
                        fragment,
                        R.string.user_agreement
                    ),
                    PrivacyUrls.AGREEMENT_URL
                )
            }

            else -> {
                val currentTimeMillis = SystemClock.uptimeMillis()
                if ((currentTimeMillis - view.tagTimestamp) <= 500L && view !is Checkable
                ) return
                view.tagTimestamp = currentTimeMillis
                view as AboutInfoView
                CrashReportFiles.openWeb(
                    fragment.requireActivity(),
                    DimenUtils.getString(
                        fragment,
                        R.string.privacy
                    ),
                    PrivacyUrls.PRIVACY_URL
                )
            }
        }
    }

}
