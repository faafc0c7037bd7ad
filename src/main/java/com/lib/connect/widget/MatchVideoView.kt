/*
 * Applies the same three-way display logic as the other-user video tile, but it is built on a
 * LinearLayout with the match_video layout and sets no click listener. setupView shows a locked
 * placeholder near MatchConfig.currentIndex, a no-video placeholder when info has no videos, and
 * otherwise loads the first video's coverUrl.
 */
package com.lib.connect.widget

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lib.common.kotlin_ext.loadImage
import com.lib.connect.R
import com.lib.connect.entity.MatchUserInfo
import matchconfig.MatchConfig
import app.binding.MatchOtherVideoBinding as MatchVideoBinding
import kotlin.random.Random
import app.common.DebugLog

class MatchVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var binding: MatchVideoBinding

    private val imageList = listOf(
        R.drawable.match_card_bg_1,
        R.drawable.match_card_bg_2,
        R.drawable.match_card_bg_3,
        R.drawable.match_card_bg_4,
        R.drawable.match_card_bg_5
    )

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.match_video, this, true)
        // The binding class is aliased from the other-video binding, so match_video must contain
        // views with the same ids or bind fails here.
        binding = MatchVideoBinding.bind(inflate)
    }

    fun setupView(info: MatchUserInfo?, position: Int) {
        DebugLog.logDebug("info========>position=${position}-${MatchConfig.currentIndex}-${MatchConfig.isInRange(position)}--${info?.videos}---")

        // The test uses the absolute gap, e.g. currentIndex 2 and position 4 test isInRange(2). A
        // background from the five cards is chosen at random on each call.
        if (MatchConfig.isInRange(Math.abs(MatchConfig.currentIndex-position))) {
            val randomIndex = Random.nextInt(imageList.size)
            binding.imageOtherVideoBlur.setBackgroundResource(imageList[randomIndex])
            binding.imageOtherVideoCamera.setVisibleOrGone(true)
            binding.imageOtherVideoVip.setVisibleOrGone(true)
            binding.textOtherVideoHint.setVisibleOrGone(false)
            binding.imageOtherVideoCamera.setImageResource(R.drawable.icon_camera)
        } else if (info?.videos.isNullOrEmpty()) {
            val randomIndex = Random.nextInt(imageList.size)
            binding.imageOtherVideoBlur.setBackgroundResource(imageList[randomIndex])
            binding.imageOtherVideoCamera.setVisibleOrGone(true)
            binding.imageOtherVideoVip.setVisibleOrGone(false)
            binding.textOtherVideoHint.setVisibleOrGone(true)
            binding.imageOtherVideoCamera.setImageResource(R.drawable.no_video_icon)
        } else info?.videos?.let { videoList ->
            runCatching {
                // Index 0 exists because the list is non-empty here. If loadImage throws,
                // runCatching absorbs it and the three views keep their previous visibility.
                binding.imageOtherVideoBlur.loadImage(videoList[0].coverUrl)
                binding.imageOtherVideoVip.setVisibleOrGone(false)
                binding.textOtherVideoHint.setVisibleOrGone(false)
                binding.imageOtherVideoCamera.setVisibleOrGone(false)
            }
        }
    }

}
