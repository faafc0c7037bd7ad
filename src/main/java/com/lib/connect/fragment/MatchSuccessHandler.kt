/*
 * Groups the fragment callbacks that drive the bottom loading view and the card stack, with the
 * action selected by kind. Some kinds read value as a Boolean, and any other value type makes that
 * cast throw.
 */
package com.lib.connect.fragment

import app.common.utils.isVisible
import app.common.DebugLog

class MatchSuccessHandler(
    val owner: MatchSuccessFragment,
    val kind: Int,
) : ((Any?) -> Any?) {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val loading = owner.getBinding().viewMatchBottomLoading
                if (loading.isVisible()) {
                    owner.getBinding().viewMatchBottomLoading.restartLoading()
                }
                // Kind 0 restarts loading only if it is showing and reinitialises the camera with
                // false. It shows the current card only once, because matchTabActive stays true
                // after the first call.
                owner.initCamera(false)
                if (!owner.matchTabActive) {
                    owner.showCurrentCard()
                    owner.matchTabActive = true
                }
                return Unit
            }
            // Kinds 1 to 3 cancel loading only when it is visible, while kind 4 cancels it
            // unconditionally.
            1 -> {
                val loading = owner.getBinding().viewMatchBottomLoading
                if (loading.isVisible()) {
                    owner.getBinding().viewMatchBottomLoading.cancelLoading()
                }
                return Unit
            }
            2 -> {
                val loading = owner.getBinding().viewMatchBottomLoading
                if (loading.isVisible()) {
                    owner.getBinding().viewMatchBottomLoading.cancelLoading()
                }
                return Unit
            }
            3 -> {
                val loading = owner.getBinding().viewMatchBottomLoading
                if (loading.isVisible()) {
                    owner.getBinding().viewMatchBottomLoading.cancelLoading()
                }
                return Unit
            }
            4 -> {
                owner.getBinding().viewMatchBottomLoading.cancelLoading()
                return Unit
            }
            5 -> {
                // This kind is the report popup's dismiss callback: false restarts loading and
                // true does nothing.
                val loaded = value as Boolean
                if (!loaded) {
                    owner.getBinding().viewMatchBottomLoading.restartLoading()
                }
                return Unit
            }
            6 -> {
                // Kinds 6 and 7 drop the current card, then show whichever card is current
                // afterwards.
                owner.removeCurrentCard()
                owner.showCurrentCard()
                return Unit
            }
            7 -> {
                owner.removeCurrentCard()
                owner.showCurrentCard()
                return Unit
            }
            else -> {
                val loaded = value as Boolean
                DebugLog.logDebug("EVENT_MATCH_PAIR_FINISH==>isSwipe=" + loaded)
                // Here only a false value advances the stack; true is only logged.
                if (!loaded) {
                    owner.removeCurrentCard()
                    owner.showCurrentCard()
                }
                return Unit
            }
        }
    }
}
