/*
 * Clickable span for the agreement dialog's phrases: a click opens a web page titled with the
 * phrase, choosing the page by type. Both types draw the phrase in white.
 */
package com.lib.mine.dialog

import app.analytics.CrashReportFiles
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PrivacyLinkSpan(
    val dialog: AgreementDialog,
    val text: String, val type: Int
) : ClickableSpan() {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                CrashReportFiles.openWeb(dialog.context, text, "https://app.example/web/privacy/#/protocol/privacy")
            }

            else -> {
                CrashReportFiles.openWeb(dialog.context, text, "https://app.example/web/privacy/#/protocol/agreement")
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            0 -> {
                super.updateDrawState(ds)
                // super sets the link color and the underline; overriding the color afterwards
                // keeps the underline but makes the phrase opaque white.
                ds.color = 0xffffffff.toInt()
            }

            else -> {
                super.updateDrawState(ds)
                ds.color = 0xffffffff.toInt()
            }
        }
    }
}
