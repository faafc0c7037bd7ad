/*
 * Builds the tab strip for a pager navigator from one of two owners: kind 0 casts the owner to an
 * ImListFragment and uses its chat list, while any other kind casts it to an ImListTabLayout and
 * uses its dataList. The count and the title views read that list, and tapping title i selects
 * page i of the owner's pager.
 */
package com.lib.im.fragment

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.indicator.NavigatorAdapter
import com.blankj.utilcode.util.SizeUtils
import com.lib.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.lib.im.R
import com.lib.im.widget.tablayout.ImListTabLayout
import com.lib.im.widget.tablayout.ScaleTransitionPagerTitleView

class ImTabAdapter(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : NavigatorAdapter() {

    /**
     * An owner of the wrong type for its kind throws ClassCastException, and a null dataList gives
     * zero tabs.
     */
    override fun getCount(): Int = when (kind) {
        0 -> (owner as ImListFragment).getChatList().size
        else -> (owner as ImListTabLayout).dataList?.size ?: 0

    }

    override fun getIndicator(context: Context): LinePagerIndicator = when (kind) {
        0 -> LinePagerIndicator(context).apply {
            mode = 2
            // With at most one chat the underline is zero wide, so a lone tab shows no line;
            // otherwise it is 16 dp.
            val lineWidthDp = if ((owner as ImListFragment).getChatList().size <= 1) 0f
            else 16f

            lineHeight = SizeUtils.dp2px(3f).toFloat()
            lineWidth = SizeUtils.dp2px(lineWidthDp).toFloat()
            roundRadius = SizeUtils.dp2px(3f).toFloat()
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(Color.WHITE)
        }

        else -> LinePagerIndicator(context).apply {
            mode = 2
            lineHeight = SizeUtils.dp2px(3f).toFloat()
            lineWidth = SizeUtils.dp2px(16f).toFloat()
            roundRadius = SizeUtils.dp2px(3f).toFloat()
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
                // Throws if i is not below the chat list size.
                text = listFragment.getChatList()[i]
                isBold = true
                textSize = 20f
                // Unselected titles use the grey from the module's colour resources, and the
                // selected one is white, matching the white underline.
                normalColor = context.getColor(R.color.Color999999)
                selectedColor = Color.WHITE
                // A tap on a title shows its page.
                setOnClickListener { listFragment.binding.viewPager.currentItem = i }
            }
        }

        else -> {
            val listTabLayout = owner as ImListTabLayout

            ScaleTransitionPagerTitleView(context).apply {
                // Throws if dataList is null, and i must be below its size.
                text = listTabLayout.dataList!![i]
                isBold = true
                textSize = 20f
                normalColor = Color.GRAY
                selectedColor = Color.BLACK

                setOnClickListener { listTabLayout.binding.pagerView.currentItem = i }
            }
        }
    }
}
