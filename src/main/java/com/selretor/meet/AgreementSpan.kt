/*
 * Makes the clickable links in the splash screen's agreement text. A click logs an analytics
 * action, then opens a web page with the span's text and a URL from PrivacyUrls, both chosen by
 * kind.
 */
package com.selretor.meet

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.analytics.CrashReportFiles
import com.lib.common.utils.AnalyticsTracker
import app.config.PrivacyUrls

/**
 * kind 0 picks the privacy policy; any other value picks the user agreement.
 */
class AgreementSpan(private val activity: SplashActivity, private val text: String, private val kind: Int) :
    ClickableSpan() {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                AnalyticsTracker.track(hashMapOf(Pair("action", "login_privacypolicy_login_click")))
                CrashReportFiles.openWeb(
                    activity, text, PrivacyUrls.PRIVACY_URL
                )
            }

            else -> {
                AnalyticsTracker.track(hashMapOf(Pair("action", "login_useragreement_login_click")))
                CrashReportFiles.openWeb(
                    activity, text, PrivacyUrls.AGREEMENT_URL
                )
            }

        
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                // Both kinds keep the default link styling from super and then set every ARGB bit,
                // so the text is drawn in opaque white.
                super.updateDrawState(ds)
                ds.color = -0x1

            }

            else -> {
                super.updateDrawState(ds)
                ds.color = -0x1
            }


        }
    }
}
