/*
 * Handles the more-menu and call clicks on the anchor profile, chosen by anonymousClass: 0 opens a
 * two-option popup, and any other value logs a call click and hands the call action to
 * UserSession.runIfPermitted. Both share the 500 ms debounce kept on moreItemView via
 * tagTimestamp, and the actions read the anchor from outer.viewModel, where a null userInfo makes
 * the call action do nothing.
 */
package com.lib.mine.fragment

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.UserSession
import com.lib.common.widget.SelectPopupWindow
import app.ui.binding3.AnchorInfoBinding

/**
 * The [View.OnClickListener] for the more menu and the call button of [AnchorInfoFragment].
 */
class AnchorInfoMenuClickListener(
	val moreItemView: View,
	private val outer: AnchorInfoFragment,
	private val binding: AnchorInfoBinding,
	private val anonymousClass: Int
) :
	View.OnClickListener {
    override fun onClick(view: View): Unit = when (anonymousClass) {
         0 -> run {
        val timeStamp = SystemClock.uptimeMillis()
        // ignore repeated clicks within 500 ms
        if (timeStamp - moreItemView.tagTimestamp > 500L || moreItemView is Checkable) {
            moreItemView.tagTimestamp = timeStamp
            (moreItemView as android.widget.ImageView).run {
                val popupMenu = SelectPopupWindow(outer.requireContext())
                // The first option runs the report branch and the second the block branch of
                // AnchorInfoMoreMenuAction.
                popupMenu.onFirstOptionClick = AnchorInfoMoreMenuAction(outer, 0)
                popupMenu.onSecondOptionClick = AnchorInfoMoreMenuAction(outer, 1)
                // The popup is anchored under the badge image, not under the clicked view.
                popupMenu.showAsDropDown(binding.badgeImage)
            }
        }
    }
    else -> run {
        val timeStamp = SystemClock.uptimeMillis()
        if (timeStamp - moreItemView.tagTimestamp > 500L || moreItemView is Checkable) {
            moreItemView.tagTimestamp = timeStamp
            (moreItemView as androidx.appcompat.widget.LinearLayoutCompat).run {
                // analytics
                val targetId = outer.viewModel.anchorId
                val isRobot = outer.viewModel.userInfo?.isRobot ?: false
                val callFrom = outer.callFrom
                val anchorType = if (isRobot) "bot" else "anchor"

                AnalyticsTracker.track(
                    hashMapOf<String, Any>(
                        "action" to "achorprofile_call_click",
                        "anchor_id" to targetId,
                        "anchor_type" to anchorType,
                        "call_from" to callFrom
                    )
                )
                // The secondary constructor that takes binding selects the call branch of
                // AnchorInfoMoreMenuAction.
                UserSession.runIfPermitted(
                    outer.requireContext(),
                    AnchorInfoMoreMenuAction(outer, binding)
                )
            }
        }
    }
    }
}
