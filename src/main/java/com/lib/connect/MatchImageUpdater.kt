package com.lib.connect

import com.airbnb.lottie.LottieOnCompositionLoadedListener as B_2
import com.airbnb.lottie.LottieComposition
import binding.ActivityMatchBinding

/**
 * MatchImageUpdater.kt
 * 匹配图片更新器
 */
class MatchImageUpdater(private val activity: MatchActivity) : B_2 {
    /**
     * The "image_0" and "image_1" keys must match the image asset ids in the loaded animation, or
     * the avatars are not swapped in.
     */
    override fun onCompositionLoaded(composition: LottieComposition) {
        activity.viewBinding.apply {
            f.updateBitmap("image_0", activity.avatar1Bitmap)
            f.updateBitmap("image_1", activity.avatar2Bitmap)
        }
    }
}

/** The pairing animation, under the short name the binding gave it in the minified app. */
private val ActivityMatchBinding.f get() = matchAnimation
