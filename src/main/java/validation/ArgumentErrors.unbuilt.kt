package validation

// Part of the Kochava tracker's argument checks (see app/common/utils/ViewUtils.unbuilt.kt, its
// only caller): it logs through Kochava's class logger, which the Kochava stand-in does not have,
// so this file is left out of the build (build/excluded-sources.txt). Moved here verbatim from
// ArgumentErrors.kt.

import androidx.lifecycle.TaskHolder
import logging.LoggerFactory

/**
 * Reports a host call whose required parameter was missing, through the holder's logger (first),
 * with its tag (second) and sub-tag (third), at warning level (5), like the other checks of
 * truncateAppGuid.
 */
object ArgumentErrors {
    @JvmStatic
    fun reportMissing(holder: TaskHolder, method: String, parameter: String) {
        (holder.first as LoggerFactory).log(
            holder.second as String, holder.third as String, 5,
            "$method parameter '$parameter' is missing or empty and the call is ignored"
        )
    }
}
