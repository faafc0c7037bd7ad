/*
 * Indicators implement these callbacks to follow the pager's page-change events (position, offset
 * and scroll state), and they receive the title places those events refer to through
 * onPositionDataProvide.
 */
package com.lib.common.widget.magicindicator.buildins.commonnavigator.indicators

import com.lib.common.widget.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * The mark the common navigator draws under its titles (a View): it hears where the titles lie
 * and the pager's scrolling.
 */
interface PagerIndicator {

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)

    /** The titles' places, in page order, once the strip is laid out. */
    fun onPositionDataProvide(dataList: List<PositionData>)
}
