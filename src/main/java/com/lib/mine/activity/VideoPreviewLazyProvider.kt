/*
 * Creates the preview activity's lazily built objects, chosen by index: 0 inflates the video
 * segment binding, 1 builds a VideoPlayerController over a new RelationAssist using the activity's
 * list, progress bar, start position and scope, and any other index attaches and binds the anchor
 * info layout.
 */
package com.lib.mine.activity

import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.q_2
import com.kk.taurus.playerbase.assist.RelationAssist
import com.lib.common.utils.UserSession
import com.lib.mine.controller.VideoPlayerController

import app.ui.binding3.AnchorInfoBinding2
import app.ui.binding3.VideoSegmentBinding


class VideoPreviewLazyProvider(
    private val activity: VideoPreviewActivity,
    private val index: Int
) : (() -> Any?) {

    override fun invoke(): Any? {
        return when (index) {
            0 -> VideoSegmentBinding.inflate(activity.layoutInflater)

            1 -> {
                val assist = RelationAssist(activity)
                // isVip is read once here, and later changes are pushed in by VideoPreviewCallback
                // variant 0.
                VideoPlayerController(
                    activity = activity,
                    assistWrapper = q_2(assist),
                    recyclerView = activity.binding.recyclerViewPreview,
                    progressBar = activity.binding.videoPlayProgressbar,
                    videoList = activity.previewList,
                    startPosition = activity.albumPosition
                    ,
                    lifecycleScope = activity.lifecycleScope,
                    isVip = UserSession.isVip()
                )
            }

            else -> {
                // 将布局加入根布局后再绑定
                activity.layoutInflater.inflate(
                    2131558624,
                    activity.binding.root
                )
                AnchorInfoBinding2.bind(activity.binding.root)
            }
        }
    }

}
