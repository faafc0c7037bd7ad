/*
 * Stacks an icon above a label by inflating a layout into this vertical LinearLayout; setImage and
 * setText take resource ids and return the view, so calls can be chained.
 */
package com.lib.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lib.common.kotlin_ext.inflaterFromView
import com.lib.mine.R
import app.ui.binding3.ImageTextBinding2
import util.DimenUtils

class TopIconBottomTextView : LinearLayout {
    private val viewBinding: ImageTextBinding2

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context) : this(context, null)

    init {
        inflaterFromView(this).inflate(R.layout.image_text2, this)
        viewBinding = ImageTextBinding2.bind(this)
        orientation = VERTICAL
    }

    fun setImage(res: Int): TopIconBottomTextView {
        viewBinding.icon.setImageResource(res)
        return this
    }

    fun setText(res: Int): TopIconBottomTextView {
        // The text is looked up through DimenUtils.getString, using this view and the string
        // resource id.
        viewBinding.label.setText(DimenUtils.getString(this, res))
        return this
    }
}
