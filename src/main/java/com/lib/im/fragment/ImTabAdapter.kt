package com.lib.im.fragment

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.analytics.DensityUtil
import app.indicator.NavigatorAdapter
import androidx.media3.ui.m_2
import com.lib.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.lib.im.R
import com.lib.im.widget.tablayout.ImListTabLayout
import com.lib.im.widget.tablayout.ScaleTransitionPagerTitleView

class ImTabAdapter(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : NavigatorAdapter() {

    /**
     * The owner's type follows kind: an ImListFragment for 0, otherwise an ImListTabLayout. A
     * mismatch throws ClassCastException.
     */
    override fun getCount(): Int = when (kind) {
        0 -> (owner as ImListFragment).getChatList().size
        else -> (owner as ImListTabLayout).dataList?.size ?: 0

    }

    override fun getIndicator(context: Context): LinePagerIndicator = when (kind) {
        0 -> LinePagerIndicator(context).apply {
            mode = 2
            // With one chat or none, the indicator line gets zero width, so no underline shows
            // under a lone tab.
            val lineWidthDp = if ((owner as ImListFragment).getChatList().size <= 1) 0.0
            else 16.0

            lineHeight = DensityUtil.dpToPx(context, 3.0)
            lineWidth = DensityUtil.dpToPx(context, lineWidthDp)
            roundRadius = DensityUtil.dpToPx(context, 3.0)
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(Color.WHITE)
        }

        else -> LinePagerIndicator(context).apply {
            mode = 2
            lineHeight = DensityUtil.dpToPx(context, 3.0)
            lineWidth = DensityUtil.dpToPx(context, 16.0)
            roundRadius = DensityUtil.dpToPx(context, 3.0)
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(Color.parseColor("#000000"))
        }
    }

    override fun getTitleView(
        i: Int,
        context: Context,
    ): ScaleTransitionPagerTitleView = when (kind) {
        0 -> {
            val listFragment = owner as ImListFragment

            ScaleTransitionPagerTitleView(context).apply {
                // The index comes from the navigator and stays below getCount, which reads the
                // same chat list.
                text = listFragment.getChatList()[i]
                setBold(true)
                textSize = 20f
                normalColor = context.getColor(R.color.Color999999)
                selectedColor = Color.WHITE
                // The second argument is 1 here and 2 in the tab layout branch, matching each
                // owner type.
                setOnClickListener(m_2(i, 1, listFragment))
            }
        }

        else -> {
            val listTabLayout = owner as ImListTabLayout

            ScaleTransitionPagerTitleView(context).apply {
                // getCount reports 0 when dataList is null, so no title is requested in that
                // state.
                text = listTabLayout.dataList!![i]
                setBold(true)
                textSize = 20f
                normalColor = Color.GRAY
                selectedColor = Color.BLACK

                setOnClickListener(
                    m_2(i, 2, listTabLayout)
                )
            }
        }
    }
}
