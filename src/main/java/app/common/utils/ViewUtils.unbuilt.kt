/*
 * Checks the appGuid argument of startWithAppGuid. A null or empty value is reported through
 * ArgumentErrors and yields null. A value longer than 256 characters is cut to its first 256 and
 * logged through the holder's first, using second and third as tags. Any other value is returned
 * unchanged.
 */
package app.common.utils

// Library internals that the minifier merged into ViewUtils.kt: the Kochava tracker's check of
// startWithAppGuid's argument, logged through Kochava's class logger (first, second and third of
// the holder are the logger, its module tag and its class tag). Kochava is not served; its
// stand-in (stubs/src/com/kochava) checks the GUID itself and has no class logger, and nothing in
// the build calls this, so this file is left out of the build (build/excluded-sources.txt). The
// function is moved here verbatim from ViewUtils.kt.

import android.text.TextUtils
import androidx.lifecycle.TaskHolder
import logging.LoggerFactory
import validation.ArgumentErrors

/**
 * For example, a 300-character GUID returns its first 256 characters and logs one warning, while a
 * 256-character GUID is returned as is with no log.
 */
fun TaskHolder.truncateAppGuid(appGuid: String?): String? {
    var appGuidLocal = appGuid
    // An empty appGuid is treated the same as a missing one and reported.
    if (TextUtils.isEmpty(appGuidLocal)) {
        appGuidLocal = null
    }
    if (appGuidLocal == null) {
        ArgumentErrors.reportMissing(this, "startWithAppGuid", "appGuid")
        return null
    }

    // 如果长度超过 256，截断字符串
    if (appGuidLocal.length > 256) {
        // Keeps the first 256 characters and logs a warning at level 5 with the tag and sub-tag
        // taken from second and third.
        appGuidLocal = appGuidLocal.substring(0, 256)
        val subTag = third as String
        (first as LoggerFactory).log(
            second as String, subTag, 5,
            "startWithAppGuid parameter 'appGuid' exceeds maximum length of 256 and will be truncated"
        )
    }
    return appGuidLocal
}
