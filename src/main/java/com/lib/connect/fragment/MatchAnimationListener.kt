/*
 * Runs when a match animation ends, and `type` picks which fragment it serves. Type 0 casts the
 * fragment to MatchSearchFragment and turns searching back on. Any other type casts it to
 * MatchSuccessFragment and opens the pair route for the match now shown. The start, repeat and
 * cancel callbacks do nothing for either type. Each cast expects the fragment to match the type,
 * so a wrong pairing throws ClassCastException when the animation ends.
 */
package com.lib.connect.fragment

import android.animation.Animator
import com.lib.anchor.ext.AnchorEventDispatcher
import com.lib.common.component.BaseFragment
import com.lib.connect.entity.MatchUserInfo
import router.RouteNavigator

class MatchAnimationListener(
    val fragment: BaseFragment,
    val type: Int,
) : Animator.AnimatorListener {
    @Suppress("EmptyFunctionBlock")
    private fun onEndAnimation(animation: Animator) {
    }

    @Suppress("EmptyFunctionBlock")
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                (fragment as MatchSearchFragment).searchEnabled = true
            }
            else -> {
                val fragment = fragment as MatchSuccessFragment
                val list = fragment.matchList
                // A null list and an empty list both skip navigation, so the lookup below only has
                // to cope with an index past the end.
                if (list != null && !list.isEmpty()) {
                    // getOrNull gives null when currentIndex is out of range, such as index 3 on a
                    // three-item list, and that null stops navigation.
                    val target = fragment.matchList.getOrNull(fragment.currentIndex) as MatchUserInfo?
                    if (fragment.leftStarPlaying && target != null) {
                        RouteNavigator.navigate(
                            "/match/pair",
                            "matchsuccess",
                            AnchorEventDispatcher(
                                6,
                                target,
                                fragment,
                            ),
                        )
                    }
                }
            }
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
            0 -> {
            }
            else -> {
            }
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
            }
            else -> {
            }
        }
    }

    @Suppress("EmptyFunctionBlock")
    private fun onStartAnimation(animation: Animator) {
    }

    @Suppress("EmptyFunctionBlock")
    private fun onCancelAnimation(animation: Animator) {
    }
}
