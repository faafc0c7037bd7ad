/*
 * Shows a call button whose background, label and cost text switch among call, free and like
 * states. bind sets the cost number and shows it only to a VIP user without a live card.
 * setCallState later shows the cost regardless of that check, while the free and like states hide
 * it.
 */
package com.lib.mine.widget

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.LottieCostBinding
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.UserSession
import com.lib.mine.R
import util.DimenUtils

class AnchorInfoCallVIew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBinding: LottieCostBinding = LottieCostBinding.inflate(
        context.inflaterFromContext(), this
    )

    fun bind(num: Int) {
        viewBinding.costText.bindData(num)
        viewBinding.costText.setVisibleOrGone(UserSession.getUser().isVip() && !UserSession.getUser().hasLiveCard)
    }

    fun setCallState() {
        // Each state replaces the whole background drawable and overrides the cost visibility that
        // bind chose.
        setBackgroundResource(R.drawable.bg_a78cf5_corner_10)
        viewBinding.costText.setVisibleOrGone(true)
        val string = DimenUtils.getString(context, R.string.text_call)
        viewBinding.labelText.text = string
    }

    fun setFreeState() {
        setBackgroundResource(R.drawable.bg_ff5b8d_corner_10)
        viewBinding.costText.setVisibleOrGone(false)
        val string = DimenUtils.getString(context, R.string.text_call_free)
        viewBinding.labelText.text = string
    }

    fun setLikeState() {
        setBackgroundResource(R.drawable.bg_ff5648_corner_10)
        viewBinding.costText.setVisibleOrGone(false)
        // Only the like state sets this image; the call and free states leave whatever image it
        // last had.
        viewBinding.animationView.setImageResource(R.drawable.ic_heart)
        val string = DimenUtils.getString(context, R.string.text_like)
        viewBinding.labelText.text = string
    }
}
