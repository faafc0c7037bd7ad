/*
 * Handles two image clicks on the anchor profile, chosen by the anonymousClass index: 0 finishes
 * the host activity, and any other value logs a message-click event and opens the chat route for
 * the anchor. Both branches share a 500 ms debounce whose last accepted time is kept on
 * anchorInfoView through tagTimestamp, so rapid taps run the action once.
 */
package com.lib.mine.fragment

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.lib.common.utils.AnalyticsTracker
import router.RouteNavigator

/**
 * The [View.OnClickListener] we use in this package.
 */
class AnchorInfoClickListener(val anchorInfoView: ImageView, private val outer: AnchorInfoFragment, private val anonymousClass: Int) :
	View.OnClickListener {
    override fun onClick(view: View): Unit = when (anonymousClass) {
         0 -> run {
        val timeStamp = SystemClock.uptimeMillis()
        // ignore repeated clicks within 500 ms
        if (timeStamp - anchorInfoView.tagTimestamp > 500L || anchorInfoView is Checkable) {
            anchorInfoView.tagTimestamp = timeStamp
            (anchorInfoView as android.widget.ImageView).run {
                outer.requireActivity().finish()
            }
        }
    }
    else -> run {
        val timeStamp = SystemClock.uptimeMillis()
        if ((
                timeStamp - anchorInfoView.tagTimestamp
            ) > 500L || anchorInfoView is Checkable
        ) {
            anchorInfoView.tagTimestamp = timeStamp
            (anchorInfoView as androidx.appcompat.widget.AppCompatImageView).run {

                // analytics
                val targetId = outer.viewModel.anchorId

                // A null userInfo counts as not a robot, so anchor_type falls back to "anchor".
                val isRobot = outer.viewModel.userInfo?.isRobot ?: false
                val callFrom = outer.callFrom
                val anchorType = if (isRobot) "bot" else "anchor"

                AnalyticsTracker.track(
                    hashMapOf<String, Any>(
                        "action" to "achorprofile_message_click",
                        "anchor_id" to targetId,
                        "anchor_type" to anchorType,
                        "call_from" to callFrom
                    )
                )

                // The event is sent even when anchorId is -1; only the navigation is skipped, and
                // the filler writes the id under data_uid.
                if (outer.viewModel.anchorId != -1) {
                    // #此处应跳转到Im_Chat界面
                    RouteNavigator.navigate(
                        "/im/chat",
                        "profile",
                        AnchorInfoPostcardFiller(outer, 1)
                    )
                }
            }
        }
    }
    }
}
