/*
 * Uses Glide to load a resized avatar into the blurred video image of the camera preview; the
 * request follows that view's lifecycle.
 */
package com.lib.common.kotlin_ext

import app.binding.CameraPreviewBinding
import com.bumptech.glide.Glide

/**
 * Shows the matched user's avatar, resized to [width] x [height], as the match card's picture
 * behind the video.
 */
fun CameraPreviewBinding.showImageidea(width: Int, height: Int, url: String) {
    Glide.with(imageOtherVideoBlur).load(appendResizeParams(width, height, url)).into(imageOtherVideoBlur)
}
