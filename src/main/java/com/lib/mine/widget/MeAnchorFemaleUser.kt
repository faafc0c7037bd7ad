/*
 * Plain LinearLayout subclass that inflates no layout; its setListener body is empty.
 */
package com.lib.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MeAnchorFemaleUser @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    fun setListener() {
    }
}
