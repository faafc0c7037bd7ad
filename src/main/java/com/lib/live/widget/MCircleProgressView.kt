/*
 * Adds to the common ring only a static helper that copies an animator's current value into the
 * progress.
 */
package com.lib.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import com.lib.common.widget.CircularProgressView

/**
 * Ring on the live room screen (progress_view of live_room): the common ring of
 * [CircularProgressView], which an animator drives through [onProgressAnimationUpdate].
 */
class MCircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CircularProgressView(context, attrs, defStyleAttr) {

    companion object {
        /** Update listener body: the animator's current Int (or Float) value becomes the progress. */
        @JvmStatic
        fun onProgressAnimationUpdate(view: MCircleProgressView, animator: ValueAnimator) {
            // The value is cast to Number, so Int and Float animators both work. toInt truncates,
            // so 42.7f shows as 42, and a non-numeric value throws ClassCastException.
            view.setProgress((animator.animatedValue as Number).toInt())
        }
    }
}
