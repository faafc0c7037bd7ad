/*
 * Builds the search fragment's lazily created helpers. Type 0 makes an AppConfig from the me
 * provider found through ARouter, the fragment's context and lifecycle scope, and match report
 * data. Any other type makes a CountdownTimer tied to the fragment's lifecycle.
 */
package com.lib.connect.fragment

import androidx.lifecycle.lifecycleScope
import config.AppConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.entity.ReportData
import com.lib.common.modules.me.IMeProvider
import com.lib.common.utils.CountdownTimer
import com.lib.common.utils.UserSession

class MatchSearchLazyFactory(
    val type: Int,
    val fragment: MatchSearchFragment,
) : () -> Any {
    override fun invoke(): Any =
        when (type) {
            0 -> {
                // requireContext throws if the fragment is detached, so this must be evaluated
                // while it is attached.
                AppConfig.create(
                    ARouter.getInstance().navigation(IMeProvider::class.java) as IMeProvider,
                    fragment.requireContext(),
                    fragment.lifecycleScope,
                    "match",
                    ReportData(UserSession.getCurrentUid().toString(), "match"),
                )
            }
            else -> {
                CountdownTimer(fragment.lifecycle)
            }
        }
}
