/*
 * A clickable text span that opens a web page: code 0 opens the privacy page and any other code
 * opens the agreement page, each passing the span's url and a fixed page address to
 * CrashReportFiles.openWeb.
 */
package com.lib.mine.activity

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.analytics.CrashReportFiles

class AgreementLinkSpan(
    private val context: MemberCenterActivity,
    private val url: String,
    private val code: Int
) : ClickableSpan() {
    override fun onClick(view: View) {
        when (code) {
            0 -> CrashReportFiles.openWeb(context, url, "https://app.example/web/privacy/#/protocol/privacy")

            else -> CrashReportFiles.openWeb(context, url, "https://app.example/web/privacy/#/protocol/agreement")
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        when (code) {
            0 -> {
                // super applies the default link styling first, so the white color set after it is
                // what gets drawn, for either code.
                super.updateDrawState(ds)
                ds.color = Color.WHITE
            }

            else -> {
                super.updateDrawState(ds)
                ds.color = Color.WHITE
            }
        }
    }
}
