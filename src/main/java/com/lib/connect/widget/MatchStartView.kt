/*
 * Hosts the match-start animations. An idle animation plays as soon as the view is built, and
 * either a tap on clickView or a call to playAnimation hides it and starts the main animation.
 */
package com.lib.connect.widget

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.kotlin_ext.inflaterFromView
import com.lib.connect.R
import app.binding.MatchAnimationBinding

class MatchStartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val viewBinding: MatchAnimationBinding

    init {
        // Inflating with this as root attaches the layout, so binding to this finds its children.
        inflaterFromView().inflate(R.layout.match_animation, this)
        viewBinding = MatchAnimationBinding.bind(this).apply {
            viewMatchUnStart.playAnimation()
            clickView.setOnClickListener {
                viewMatchUnStart.setVisibleOrGone(false)
                animationView.playAnimation()
            }
        }
        setupView()
    }

    fun playAnimation(){
        viewBinding.viewMatchUnStart.setVisibleOrGone(false)
        viewBinding.animationView.playAnimation()
    }

    fun setupView() {

    }

}
