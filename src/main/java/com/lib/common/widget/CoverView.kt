package com.lib.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Plain frame container used as the root or a cover layer of several layouts (the gift pager
 * sheet, the sign-in cover, the live room); its children place themselves by layout_gravity.
 */
class CoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
