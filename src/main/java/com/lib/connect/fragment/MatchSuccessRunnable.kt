/*
 * Runs steps of the match-success screen's animations, picked by kind. Kinds 0 and 1 shrink and
 * regrow previewFrame, and each queues the other as its end action, so the pulse keeps cycling.
 * Any other kind starts the left star. If the right star has already started, it also navigates to
 * the pair screen with the current match.
 */
package com.lib.connect.fragment

import app.common.utils.setVisibleOrGone
import app.AppContext
import com.lib.anchor.ext.AnchorEventDispatcher
import util.DimenUtils
import router.RouteNavigator

class MatchSuccessRunnable(
    val owner: MatchSuccessFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Shrink, then hand over to the grow step (pulsing loop)
                owner.getBinding().previewFrame.animate().scaleX(0.8f).scaleY(0.8f)
                    .withEndAction(MatchSuccessRunnable(owner, 1)).start()
                return
            }
            1 -> {
                owner.getBinding().previewFrame.animate().scaleX(1.0f).scaleY(1.0f)
                    .withEndAction(MatchSuccessRunnable(owner, 0)).start()
                return
            }
            else -> {
                // The flag is set before the check, so MatchSuccessClickListener2 sees it and
                // keeps the hint this branch writes.
                owner.leftStarPlaying = true
                val binding = owner.getBinding()
                val hintText = binding.hintText
                // Failures inside, such as an index outside matchList, are swallowed, and the star
                // below still plays.
                runCatching {
                    if (owner.rightStarPlaying) {
                        val match = owner.matchList[owner.currentIndex]
                        RouteNavigator.navigate(
                            "/match/pair",
                            "matchsuccess",
                            AnchorEventDispatcher(6, match, owner),
                        )
                    } else {
                        val resources = AppContext.getContext().resources
                        hintText.setTextColor(resources.getColor(2131099782))
                        hintText.setText(
                            DimenUtils.getString(
                                owner,
                                2131952056,
                            ),
                        )
                    }
                }
                val primaryAnimation = binding.viewMatchSuccessLeftStar
                primaryAnimation.setVisibleOrGone(true)
                primaryAnimation.playAnimation()
                return
            }
        }
    }
}
