/*
 * Card for picking a video: with an empty path it shows an add prompt, and with a path it shows a
 * center-cropped thumbnail with a play icon and a remove button. updateImage switches between
 * these two looks and records path and hasImage. updateState lays the load progress (overlay,
 * progress bar, error view) over that preview. Both calls set some of the same views, so the later
 * call decides them; updateState(Init) brings back the empty look but leaves path and hasImage as
 * they were.
 */
package com.lib.mine.widget

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.CardBinding
import com.bumptech.glide.Glide
import com.lib.common.kotlin_ext.inflaterFromView
import com.lib.common.kotlin_ext.loadImageWithCallback
import com.lib.common.utils.toFullUrl
import com.lib.mine.R
import com.lib.mine.entity.VideoLoadState
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ChoseVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val viewBinding: CardBinding

    /**
     * True only after updateImage got a non-empty path; removeImage clears it, updateState never
     * touches it.
     */
    var hasImage: Boolean = false
    /**
     * Last path handed to updateImage, or empty when none was given.
     */
    var path = ""

    init {
        inflaterFromView(this).inflate(R.layout.card, this)
        viewBinding = CardBinding.bind(this)
    }

    /**
     * Hides the preview and remove button and brings back the add prompt; the play icon is left as
     * it is.
     */
    private fun removeImage() {
        val binder = viewBinding
        hasImage = false
        binder.viewChoseImageParent.setVisibleOrGone(false)
        binder.imageChoseImageRemove.setVisibleOrGone(false)
        binder.viewChoseImageBg.setVisibleOrGone(true)
        binder.imageChoseImageAdd.setVisibleOrGone(true)
    }

    /**
     * Returns this so the call can be chained, e.g. view.updateImage(p).updateState(...).
     */
    fun updateImage(path: String): ChoseVideoView {
        this.path = path
        val binder = viewBinding
        if (path.isEmpty()) {
            removeImage()
        } else {
            // Any non-empty string counts as an image here; the path itself is not checked before
            // loading.
            hasImage = true
            binder.viewChoseImageParent.setVisibleOrGone(true)
            binder.imageChoseImageRemove.setVisibleOrGone(true)
            binder.viewChoseImageBg.setVisibleOrGone(false)
            binder.imageChoseImageAdd.setVisibleOrGone(false)
            binder.imagePlay.setVisibleOrGone(true)
            val imageView = binder.imageChoseImage
            imageView.loadImageWithCallback(path = path)
            // Local storage paths are loaded as they are, anything else is resolved to a full URL
            Glide.with(imageView)
                .load(if (!path.contains("/storage/emulated/")) path.toFullUrl() else path)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView)
        }
        return this
    }

    /**
     * Each branch sets only the views its state needs, so views it skips keep whatever an earlier
     * call left.
     */
    fun updateState(state: VideoLoadState) {
        val binder = viewBinding
        when (state) {
            VideoLoadState.Error -> {
                binder.imagePlay.setVisibleOrGone(false)
                binder.viewChoseImageLoading.let {
                    it.setVisibleOrGone(true)
                    // Success leaves the overlay at alpha 0, so it is reset to 1 here or the
                    // overlay would stay invisible.
                    it.alpha = 1f
                }
                binder.viewChoseError.setVisibleOrGone(true)
                binder.viewProgressBar.setVisibleOrGone(false)
            }

            VideoLoadState.Init -> {
                binder.viewChoseImageParent.setVisibleOrGone(false)
                binder.viewChoseError.setVisibleOrGone(false)
                binder.viewProgressBar.setVisibleOrGone(false)
                binder.viewChoseImageLoading.setVisibleOrGone(false)
                binder.imagePlay.setVisibleOrGone(false)
                binder.viewChoseImageBg.setVisibleOrGone(true)
                binder.imageChoseImageAdd.setVisibleOrGone(true)
                binder.imageChoseImageRemove.setVisibleOrGone(false)
            }

            VideoLoadState.Loading -> {
                binder.viewChoseError.setVisibleOrGone(false)
                binder.viewProgressBar.setVisibleOrGone(true)
                binder.viewChoseImageLoading.setVisibleOrGone(true)
                binder.imagePlay.setVisibleOrGone(false)
                binder.viewChoseImageLoading.alpha = 1f
                // The remove button is hidden while loading; Success does not show it again.
                binder.imageChoseImageRemove.setVisibleOrGone(false)
            }

            VideoLoadState.Success -> {
                binder.imagePlay.setVisibleOrGone(true)
                val container = binder.viewChoseImageLoading
                // The overlay is gone before the fade starts, so the fade is not seen; it only
                // leaves alpha at 0 for the next Loading or Error.
                container.setVisibleOrGone(false)
                container.animate()
                    .alpha(0f)
                    .start()
            }
        }
    }
}
