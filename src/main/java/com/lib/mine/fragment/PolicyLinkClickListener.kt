package com.lib.mine.fragment

import app.analytics.CrashReportFiles
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.datastore.preferences.protobuf.b0
import com.lib.common.kotlin_ext.UiHelpers
import com.lib.mine.R
import com.lib.mine.widget.AboutInfoView
import config.PrivacyUrls
import resource.DimenUtils

class PolicyLinkClickListener(
    view: AboutInfoView,
    private val fragment: AboutFragment,
    private val kind: Int
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(v: View) {
        // Kind 0 opens the user agreement and any other value opens the privacy policy.
        // AboutFragment passes 0 and 1.
        when (kind) {
            0 -> {
                val currentTimeMillis = SystemClock.uptimeMillis()
                // Taps within 500 ms of the last recorded timestamp on this view are ignored,
                // unless the view is Checkable.
                if (b0.e(
                        currentTimeMillis,
                        view
                    ) <= 500L && view !is Checkable
                ) return
                // The timestamp is stored on the view before the page opens, so a fast second tap
                // is dropped.
                UiHelpers.setTagTimestamp(currentTimeMillis, view)
                view as AboutInfoView
                CrashReportFiles.openWebPage(
                    fragment.requireActivity(),
                    DimenUtils.getString(
                        fragment,
                        R.string.user_agreement
                    ),
                    PrivacyUrls.agreementUrl
                )
            }

            else -> {
                val currentTimeMillis = SystemClock.uptimeMillis()
                if (b0.e(
                        currentTimeMillis,
                        view
                    ) <= 500L && view !is Checkable
                ) return
                UiHelpers.setTagTimestamp(currentTimeMillis, view)
                view as AboutInfoView
                CrashReportFiles.openWebPage(
                    fragment.requireActivity(),
                    DimenUtils.getString(
                        fragment,
                        R.string.privacy
                    ),
                    PrivacyUrls.policyUrl
                )
            }
        }
    }

}
