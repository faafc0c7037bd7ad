/*
 * Carries out the match host's responses to bus events, chosen by `type`. Type 0 moves to the
 * error page and opens a countdown dialog route. Type 1 swaps in the success page. Any other type
 * calls initMatchView again to pick the page. It always returns Unit so it fits the (Any?) -> Any
 * callback shape.
 */
package com.lib.connect.fragment

import androidx.fragment.app.Fragment
import com.lib.common.kotlin_ext.replaceFragment
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import handlers.CountdownTickListener
import app.common.DebugLog
import router.RouteNavigator

class MatchFragmentCallback(
    val fragment: MatchMainFragment,
    val type: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                // The event payload must be the uid as a String; any other type throws here.
                val uid: String = p1 as String
                val transaction = fragment.parentFragmentManager.beginTransaction()
                val successFragment = fragment.parentFragmentManager.findFragmentByTag("MatchSuccessFragment")
                successFragment?.let { transaction.remove(it) }

                EventBus.with<String>("match_search_over").postGlobal("")
                replaceFragment(fragment, fragment.errorFragmentLazy.value as Fragment, "MatchErrorFragment")
                DebugLog.logDebug("MATCH_MEMBERS_SHIP_DIALOG===>nextPage=uid=$uid--${UserSession.getCurrentUid()}")
                RouteNavigator.navigate("/match/members/ship/dialog_a", "discover", CountdownTickListener(15))
            }

            1 -> {
                replaceFragment(fragment, fragment.successFragmentLazy.value as Fragment, "MatchSuccessFragment")
            }

            else -> {
                fragment.initMatchView()
            }
        }
        return Unit
    }
}
