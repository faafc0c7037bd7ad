package com.lib.common.widget.magicindicator

/**
 * What a [MagicIndicator] shows: it hears the pager's scrolling and selection passed on by the
 * indicator.
 */
interface PagerNavigator {

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
