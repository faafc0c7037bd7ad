/*
 * Opens a cashier URL and then records the open for analytics. When the AB config's innerH5Pay is
 * 1 the page goes through CrashReportFiles.openWeb with the title "Payment"; otherwise an
 * ACTION_VIEW intent hands it to whatever app handles the URL.
 */
package com.lib.common.kotlin_ext

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.TimeUtils

import app.analytics.CrashReportFiles

fun openCashier(
    context: Context,
    isSpecial: Boolean,
    cashierUrl: String,
    fromSource: String,
    isRobot: Boolean,
    robotType: String,
    anchorId: String,
    extraData: String?,
    isProxyIm: Boolean,
    isProxyCall: Boolean
) {
    // If either launch throws, the exception is swallowed here and the tracking call after it is
    // skipped.
    runCatching {
        // A missing config, missing abConfig or missing flag is not 1, so the external intent is
        // used.
        if (TimeUtils.abConfigBean?.abConfig?.innerH5Pay == 1) {
            CrashReportFiles.openWeb(context, "Payment", cashierUrl)
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cashierUrl)))
        }
        AnalyticsTracker.trackCashierOpen(
            isSpecial,
            anchorId,
            fromSource,
            isRobot,
            robotType,
            extraData,
            isProxyIm,
            isProxyCall
        )
    }
}
