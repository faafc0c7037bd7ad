/*
 * Inflates and attaches the match-success layout to this view; it keeps no binding, state or
 * listeners of its own.
 */
package com.lib.connect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.connect.R

/**
 * 配对成功
 */
class MatchSuccessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.item_match_success, this, true)
    }

}
