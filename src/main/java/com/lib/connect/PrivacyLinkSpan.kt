/*
 * Clickable span that opens an agreement page through CrashReportFiles.openWeb with the given
 * title: mode 0 opens the privacy page, and any other value opens the service agreement page.
 * Drawing is the same for both modes.
 */
package com.lib.connect

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.analytics.CrashReportFiles

/**
 * PrivacyLinkSpan.kt
 * 隐私协议链接Span
 */
class PrivacyLinkSpan(
    private val activity: MShipAActivity,
    private val title: String,
    private val mode: Int // 0=隐私协议, 1=服务协议
) : ClickableSpan() {
    
    override fun onClick(widget: View) {
        // Only 0 is checked, so 1 and any other value share the else branch.
        when (mode) {
            0 -> {
                // 打开隐私协议网页
                CrashReportFiles.openWeb(
                    activity,
                    title,
                    "https://www.site.example/web/privacy/#/protocol/privacy"
                )
            }
            else -> {
                // 打开服务协议网页
                CrashReportFiles.openWeb(
                    activity,
                    title,
                    "https://www.site.example/web/privacy/#/protocol/agreement"
                )
            }
        }
    }
    
    /**
     * Both branches call super first, which applies ClickableSpan's default link look, so the
     * primaryColor set after it is the color that stays.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (mode) {
            0 -> {
                super.updateDrawState(ds)
                ds.color = activity.getColor(R.color.primaryColor)
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = activity.getColor(R.color.primaryColor)
            }
        }
    }
}
