/*
 * Shows one head image with a distance label, inflating its binding into itself. update sets the
 * label, sets imagePlace visibility from isMe, and loads the head at a 56 dp square size. It
 * forwards onLoadSuccess so callers such as NearbyHeadContainerView can wait until the image is
 * ready before showing the view.
 */
package com.lib.ne.widget

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.kotlin_ext.appendResizeParams
import com.lib.common.kotlin_ext.loadImageWithCallback
import util.DimenUtils
import databinding.NearbyHeadViewBinding

class NearbyHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBinding: NearbyHeadViewBinding

    init {
        viewBinding = NearbyHeadViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun update(headString: String, distance: String, isMe: Boolean = false, onLoadSuccess: () -> Unit = {}) {
        viewBinding.imagePlace.setVisibleOrGone(isMe)
        viewBinding.textDistance.text = distance
        viewBinding.imageHead.loadImageWithCallback(
            appendResizeParams(DimenUtils.dp(56), DimenUtils.dp(56), headString),
            onLoadSuccess = onLoadSuccess
        )
    }

    fun updateHeadBg(resId: Int) {
        viewBinding.imageHeadBg.setImageResource(resId)
    }
}
