/*
 * Both branches share one click gate: the click goes ahead only if b0.e for this uptime and view
 * exceeds 500 or the view is Checkable, and it then stores the current uptime in the view's
 * tagTimestamp.
 */
package com.lib.mine.activity

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.SystemClock
import android.view.View
import android.widget.Checkable

import androidx.datastore.preferences.protobuf.b0

import app.ui.binding3.AvatarItemBinding

import com.lib.common.utils.Bus.EventBus
import com.lib.common.widget.SelectPopupWindow

// 关注按钮和更多按钮的点击事件（500ms 防抖）
// 关注后隐藏关注按钮，同时发送关注变化事件
class VideoPreviewClickListener2(
    private val view: View,
    private val activity: VideoPreviewActivity,
    private val binding: AvatarItemBinding,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val eventTime = SystemClock.uptimeMillis()
                // Checkable views skip the 500 check entirely.
                if (b0.e(eventTime, view) > 500L || view is Checkable) {
                    view.tagTimestamp = eventTime
                    activity.commonViewModel.follow(
                        activity.userId,
                        FollowSuccessToastAction.INSTANCE,
                        activity.previewData.nickName
                    )
                    // The follow area is hidden and the event is posted in the same click, not in
                    // any callback of follow, so neither waits for the request to succeed.
                    binding.llFollow.visibility = View.GONE
                    EventBus.with<Any>("EVENT_FOLLOW_CHANGE").postGlobal(true)
                }
            }

            else -> {
                val eventTime = SystemClock.uptimeMillis()
                if (b0.e(eventTime, view) > 500L || view is Checkable) {
                    view.tagTimestamp = eventTime
                    val popupWindow = SelectPopupWindow(activity)
                    // Variant 0 of ReportAndBlockAction opens the report page and variant 1 posts
                    // the block event, so swapping these changes what each option does.
                    popupWindow.onFirstOptionClick = ReportAndBlockAction(activity, 0)
                    popupWindow.onSecondOptionClick = ReportAndBlockAction(activity, 1)
                    popupWindow.showAsDropDown(binding.ivMore)
                }
            }
        }
    }


}
