/*
 * Makes a span of text clickable. A click hands the activity, mType and a fixed web address to
 * CrashReportFiles.openWeb: mode 0 chooses the privacy-protocol page and any other mode the
 * agreement page.
 */
package com.lib.connect

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.analytics.CrashReportFiles

class AgreementLinkSpan(val activity: MSDialogAActivity, private val mType: String, private val mode: Int)
    : ClickableSpan() {
    override fun onClick(widget: View) {
        val mType = mType
        val activity = activity
        when(mode) {
            0 -> {
                CrashReportFiles.openWeb(activity, mType, "https://app.example/web/privacy/#/protocol/privacy")
            }
            else -> {
                CrashReportFiles.openWeb(activity, mType, "https://app.example/web/privacy/#/protocol/agreement")
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        val activity = activity
        when(mode) {
            0 ->{
                // The base ClickableSpan styling sets the link colour and the underline first.
                // Only the colour is then overridden, so the text stays underlined in both modes.
                super.updateDrawState(ds)
                ds.color = activity.getColor(R.color.c_27BF62)
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = activity.getColor(R.color.c_27BF62)
            }
        }
    }
}
