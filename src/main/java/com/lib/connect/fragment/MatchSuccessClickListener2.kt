/*
 * Handles two taps on the match-success card screen, chosen by kind, and guards each with a
 * per-view debounce that keeps the last handled uptime in the view's tagTimestamp. Kind 0 is the
 * like tap: it logs an analytics event, sets rightStarPlaying on the owning fragment and plays the
 * right star animation. MatchSuccessRunnable checks that flag before it navigates to the pair
 * screen. The other kind is the report tap: it opens a SelectPopupWindow below the view, gives its
 * two options actions built from the current match uid, and uses MatchSuccessHandler kind 5 for
 * dismissal.
 */
package com.lib.connect.fragment

import app.common.utils.isVisible
import app.common.utils.setVisibleOrGone
import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable


import app.misc.DeferredAction
import app.binding.CameraPreviewBinding
import com.lib.anchor.ext.AnchorDeferredAction
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.widget.SelectPopupWindow
import com.lib.connect.entity.MatchUserInfo
import app.common.DebugLog
import util.DimenUtils

class MatchSuccessClickListener2(
    val target: View,
    val binding: CameraPreviewBinding,
    val owner: MatchSuccessFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = when (kind) {
        0 -> {
            val uptimeMillis = SystemClock.uptimeMillis()
            val clickInterval = uptimeMillis - target.tagTimestamp
            // Ignore repeated taps within one second
            if (clickInterval > 1000L || target is Checkable) {
                target.tagTimestamp = uptimeMillis
                val secondaryAnimation = binding.viewMatchSuccessRightStar
                val visible = secondaryAnimation.isVisible()
                // A visible right star means a like was already handled, so further likes are
                // dropped.
                if (!visible) {
                    val integer = owner.getCurrentUid()
                    AnalyticsTracker.track(
                        mapOf(
                            Pair("action", "match_bot_matchcard_like_click"),
                            Pair("bot_id", integer),
                        ),
                    )
                    owner.rightStarPlaying = true
                    val rightStar = binding.viewMatchSuccessRightStar
                    rightStar.setVisibleOrGone(true)
                    rightStar.playAnimation()
                    // If the left star has already started, the hint text it set is left
                    // unchanged.
                    if (!owner.leftStarPlaying) {
                        owner.getBinding().hintText.setTextColor(
                            owner.resources.getColor(2131099782),
                        )
                        owner.getBinding().hintText.setText(
                            DimenUtils.getString(
                                owner,
                                2131952057,
                            ),
                        )
                    }
                }
            }
            Unit
        }
        else -> {
            val uptimeMillis = SystemClock.uptimeMillis()
            val clickInterval2 = uptimeMillis - target.tagTimestamp
            // Ignore repeated taps within half a second
            if (clickInterval2 > 500L || target is Checkable) {
                target.tagTimestamp = uptimeMillis
                val target2 = target
                val binding2 = binding
                val controlsLayout = binding2.viewMatchGoChat
                val visible2 = controlsLayout.isVisible()
                // Reporting is only offered while the go-chat controls are visible.
                if (visible2) {
                    try {
                        val list = owner.matchList
                        // A null list gives a null match and the uid string "null". An index
                        // outside the list throws and is caught below, so no popup appears.
                        val match = list?.get(owner.currentIndex) as MatchUserInfo?
                        val string = match?.getUid().toString()
                        val integer2 = match?.getUid()
                        AnalyticsTracker.track(
                            mapOf(
                                Pair("action", "match_bot_matchcard_report_click"),
                                Pair("bot_id", integer2),
                            ),
                        )
                        val activity = owner.activity
                        if (activity != null) {
                            val popup = SelectPopupWindow(activity)
                            // Loading is cancelled before the popup shows, and the dismiss handler
                            // restarts it when it receives false.
                            owner.getBinding().viewMatchBottomLoading.cancelLoading()
                            val deferredAction = DeferredAction(string, 9)
                            popup.onFirstOptionClick = deferredAction
                            val matchSuccessHandler = MatchSuccessHandler(owner, 5)
                            popup.onDismissCallback = matchSuccessHandler
                            val anchorDeferredAction = AnchorDeferredAction(1, owner, string)
                            popup.onSecondOptionClick = anchorDeferredAction
                            popup.showAsDropDown(target2)
                        }
                    } catch (e: Throwable) {
                        DebugLog.logDebug("\u4e3e\u62a5===>" + e.message)
                    }
                }
            }
            Unit
        }
    }
}
