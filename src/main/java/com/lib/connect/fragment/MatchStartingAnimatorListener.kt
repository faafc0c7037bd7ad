/*
 * Handles the match starting animation's lifecycle. On start, for VIP users, it reports how long
 * the user waited, logs a matching event, sets the match request flag and asks the connect view
 * model to match. It then arms a 15-second timeout on the root view. On end, it hides the starting
 * view, labels the price as free, slides the subtitle and price up, fades in the date text and
 * runs a 900 ms animator stored in fadeAnimator. On cancel, it writes effect into the count text
 * and reports the search finish for non-VIP users.
 */
package com.lib.connect.fragment

import app.common.utils.setVisibleOrGone
import actions.ViewBindingAction
import android.animation.Animator
import android.animation.ValueAnimator
import app.binding.CameraOverlayBinding
import com.lib.common.entity.CallCommonParams
import com.lib.common.http.api.live.matchRequest
import com.lib.common.kotlin_ext.MultiModeAnimatorListener
import com.lib.common.manager.ManagerFlags
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.UserSession
import com.lib.connect.R
import util.DimenUtils
import app.common.DebugLog

class MatchStartingAnimatorListener(
    private val viewBinding: CameraOverlayBinding,
    private val fragment: MatchSearchFragment,
    private val effect: Int,
    private val countBinding: CameraOverlayBinding,
    private val params: CallCommonParams,
) : Animator.AnimatorListener {
    @Suppress("EmptyFunctionBlock")
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        viewBinding.viewMatchStarting.setVisibleOrGone(false)
        viewBinding.priceText.text = DimenUtils.getString(fragment, R.string.free, *emptyArray<Any>())
        // dpF turns 70 dp into pixels for this screen. The minus sign moves the views up, while
        // dateText animates back to translationY 0.
        val h = -DimenUtils.dpF(70f)
        viewBinding.subtitleText.animate().translationY(h).setDuration(400L).start()
        viewBinding.priceText.animate().translationY(h).alpha(0.6f).setDuration(400L).start()
        viewBinding.dateText.animate()
            .withStartAction(ViewBindingAction(viewBinding, 24))
            .withEndAction(NoOpRunnable.INSTANCE)
            .setDuration(900L)
            .alpha(1f)
            .translationY(0f)
            .start()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 900L
            addListener(MultiModeAnimatorListener(fragment, 2))
            start()
        }.also {
            fragment.fadeAnimator = it
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        DebugLog.logDebug("textMatchCount===>onCancel====>${effect}")
        // The count text is set straight to effect, so a cancelled animation still leaves a final
        // number shown.
        countBinding.subtitleText.text = effect.toString()
        if (!UserSession.isVip()) {
            MatchSearchFragment.trackSearchFinish(fragment)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (UserSession.isVip()) {
            ManagerFlags.flag = true
            val callId = UserSession.getUser().getUid()
            if (UserSession.isVip()) {
                val callInfo = params.toMap()
                // The duration is measured from fragment.matchStartTime, which must be set before
                // this animation starts; 3200 ms after it, 3200 is reported.
                CallDurationReporter.putDuration(System.currentTimeMillis() - fragment.matchStartTime, callInfo)
                val freeCards = UserSession.getUser().getMatchCardNum()
                // is_free is true when at least one match card remains; 2 cards gives is_free true
                // and free_count 2.
                AnalyticsTracker.track(
                    hashMapOf(
                        "action" to "match_anchor_matching",
                        "is_free" to (freeCards > 0),
                        "free_count" to freeCards,
                    ),
                )
                matchRequest.set(true)
                val currentTime = System.currentTimeMillis()
                fragment.connectViewModel.value.matchUser(callId, currentTime, params)
                fragment.commonParams = params
                // Gives up on the match request after 15 seconds
                fragment.binding.root.apply {
                    // Removing first keeps only one pending timeout, so each start restarts the
                    // 15-second window instead of adding another.
                    removeCallbacks(fragment.timeoutRunnable)
                    postDelayed(fragment.timeoutRunnable, 15000L)
                }
            }
        }
    }
}
