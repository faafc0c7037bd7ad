/*
 * A rounded pill that shows "+num" with a caption picked by scene and by how long ago the view was
 * created. startTime is captured once at construction, in offset-adjusted seconds.
 * showMatchBonusAnim makes the view visible, then slides it up and fades it in.
 * onDetachedFromWindow cancels that animation set.
 */
package com.lib.live.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import ui.animation.AnimatorEventDispatcher
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.TimeUtils
import com.lib.common.widget.ShapeLinearLayout
import com.lib.live.R
import androidx.core.content.ContextCompat
import app.binding2.TwoTextBinding
import uiext.getString
import app.common.utils.setVisibleOrGone as setVisibleOrGoneExt

class LiveGetGoldBeanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ShapeLinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding =
        TwoTextBinding.bind(inflaterFromContext(context).inflate(R.layout.two_text, this))

    // Creation time in seconds, shifted by the time offset
    private val startTime = (System.currentTimeMillis() + TimeUtils.timeOffset) / 1000

    /**
     * The send-gift scene takes precedence. Otherwise, match mode within 30 s of creation picks
     * the match-special caption. For example, if the view was created at 100 s, a bind at 125 s
     * gives 25 < 30 and shows the special caption, while a bind at 130 s gets the free-bonus
     * caption.
     */
    fun bind(num: Int, isMatchMode: Boolean, scene: String) {
        viewBinding.apply {
            if (scene == "send_gift_scene") {
                secondText.text = getString(R.string.last_long_match_get_more_bonus)
            } else if (isMatchMode && (System.currentTimeMillis() + TimeUtils.timeOffset) / 1000 - startTime < 30) {
                secondText.text =
                    getString(R.string.match_special_get_2_bonus)
            } else {
                secondText.text = getString(R.string.get_free_bonus)
            }
            firstText.text = "+$num"
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet?.cancel()
        animatorSet = null
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        setSolidColor(ContextCompat.getColor(context, R.color.color_FFE7AE))
    }


    private var animatorSet: AnimatorSet? = null
    /**
     * Visibility is set first so the 1000 ms rise from 200 px below and the fade from 0 to 1 are
     * seen from the first frame.
     */
    fun showMatchBonusAnim() {
        setVisibleOrGoneExt(true)
        val translationAnimator =
            ObjectAnimator.ofFloat(this, "translationY", 200f, 0f).setDuration(1000)
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(1000)
        animatorSet = AnimatorSet().apply {
            playTogether(translationAnimator, alphaAnimator)
            addListener(AnimatorEventDispatcher(this@LiveGetGoldBeanView, 3))
            start()
        }
    }
}
