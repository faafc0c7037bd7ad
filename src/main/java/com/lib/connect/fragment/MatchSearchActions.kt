/*
 * Handles the search screen's callbacks, with one action per `type`. The actions are: relaying a
 * click, showing the match cost, nudging the shown count, resetting and forwarding a key,
 * resetting only, showing the match card count, and starting a search at the current cost. Each
 * case casts p1 to the type it expects, so the caller must pass the matching payload.
 */
package com.lib.connect.fragment

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.callbacks.DispatchFunction
import com.lib.common.entity.CallCommonParams
import com.lib.common.http.api.main.MatchPageInfoBean
import com.lib.common.utils.UserSession

class MatchSearchActions(
    val type: Int,
    val fragment: MatchSearchFragment,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                fragment.binding.statusText.performClick()
            }
            1 -> {
                // A null bean shows the text "null", because toString is called on the nullable
                // cost.
                fragment.binding.titleText.text = (p1 as MatchPageInfoBean?)?.matchCost.toString()
            }
            2 -> {
                p1 as Long
                // Skipped while a match is running or searching is off; MatchAnimationListener
                // type 0 turns searching back on.
                if (!fragment.matching && fragment.searchEnabled) {
                    // Moves the shown count randomly by up to 20 either way
                    val extra = fragment.random.nextInt(40) - 20
                    // The current text must parse as an Int, or toInt throws.
                    val base = fragment.binding.subtitleText.text.toString().toInt()
                    // The animator runs from 0 to extra and its listener adds base. With base 120
                    // and extra -7, the text goes from 120 down to 113. Cancelling the previous
                    // animator first keeps two animators from writing the same field.
                    fragment.pendingAnimator?.cancel()
                    ValueAnimator.ofInt(0, extra).apply {
                        duration = 500
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener(MatchCountAnimatorListener(base, fragment))
                        start()
                    }.also {
                        fragment.pendingAnimator = it
                    }
                }
            }
            3 -> {
                val key = p1 as Pair<*, *>
                fragment.resetToDefault()
                fragment.sharedViewModel.value.request(DispatchFunction(key, 4))
            }
            4 -> {
                fragment.resetToDefault()
            }
            5 -> {
                fragment.binding.countText.text = "x${UserSession.getUser().getMatchCardNum()}"
            }
            else -> {
                val commonParams = p1 as CallCommonParams
                val payload = fragment.getCommonViewModel().pageInfo
                // The incoming matchCost is replaced with the page info's current cost, or with 0
                // when there is no page info.
                fragment.startSearchWithPermission(commonParams.copy(matchCost = payload?.matchCost ?: 0))
            }
        }
        return Unit
    }
}
