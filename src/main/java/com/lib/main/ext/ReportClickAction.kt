/*
 * Callback that opens the sign guide with the report's source, and every kind value leads to the
 * same call.
 */
package com.lib.main.ext

import com.lib.common.entity.ReportData
import com.lib.main.MainActivity

internal class ReportClickAction(
    val activity: MainActivity,
    val reportData: ReportData,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> SignGuideHelper.showSignGuide(activity, reportData.fromSource)
            else -> SignGuideHelper.showSignGuide(activity, reportData.fromSource)
        }
    }
}
