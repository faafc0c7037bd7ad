/*
 * Fills the other user's video tile from a MatchUserInfo and a list position. setupView chooses
 * one of three looks: a locked placeholder when the position is near MatchConfig.currentIndex, a
 * no-video placeholder when the user has no videos, or the first video's cover otherwise. Taps on
 * the blurred image go to a MeClickListener.
 */
package com.lib.connect.widget

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.kotlin_ext.loadImage
import com.lib.connect.R
import com.lib.connect.entity.MatchUserInfo
import matchconfig.MatchConfig
import app.binding.MatchOtherVideoBinding
import kotlin.random.Random
import app.me.click.MeClickListener
import app.common.DebugLog

class MatchOtherVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private lateinit var binding: MatchOtherVideoBinding

    private val imageList = listOf(
        R.drawable.match_card_bg_1,
        R.drawable.match_card_bg_2,
        R.drawable.match_card_bg_3,
        R.drawable.match_card_bg_4,
        R.drawable.match_card_bg_5
    )

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.match_other_video, this, true)
        binding = MatchOtherVideoBinding.bind(inflate)
        binding.imageOtherVideoBlur.setOnClickListener(MeClickListener(0, binding.imageOtherVideoBlur))
    }

    fun setupView(info: MatchUserInfo?, position: Int) {
        DebugLog.logDebug("info========>position=${position}-${MatchConfig.currentIndex}-${MatchConfig.isInRange(position)}--${info?.videos}---")

        // The test uses the distance from the current index, not the raw position: currentIndex 5
        // and position 3 give isInRange(2). This case wins even when the user has videos.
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
            kotlin.runCatching {
                binding.imageOtherVideoBlur.loadImage(videoList[0].cover)
                binding.imageOtherVideoVip.setVisibleOrGone(false)
                binding.textOtherVideoHint.setVisibleOrGone(false)
                binding.imageOtherVideoCamera.setVisibleOrGone(false)
            }
        }
    }
}
