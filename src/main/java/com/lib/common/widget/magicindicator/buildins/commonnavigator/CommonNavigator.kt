package com.lib.common.widget.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import app.indicator.NavigatorAdapter
import com.lib.common.widget.magicindicator.PagerNavigator
import com.lib.common.widget.magicindicator.buildins.commonnavigator.indicators.PagerIndicator
import com.lib.common.widget.magicindicator.buildins.commonnavigator.model.PositionData
import navigator.MeasurablePagerTitleView

/**
 * A horizontally scrolling tab strip: the [adapter]'s titles side by side, its indicator drawn
 * under them. The titles follow the pager's scrolling (each hears how far the pager is on its
 * page), the indicator follows from title to title, and the strip scrolls to keep the current
 * title in the middle. Clicks on the titles are the adapter's to handle.
 */
class CommonNavigator(context: Context) : FrameLayout(context), PagerNavigator {

    private val scrollView = HorizontalScrollView(context).apply {
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        isFillViewport = true
    }

    /** Holds the indicator and, above it, the titles, so both share one coordinate space. */
    private val content = FrameLayout(context)

    private val titleContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    private var indicator: PagerIndicator? = null

    private val positions = ArrayList<PositionData>()

    /** How far the pager is on each title's page (0 to 1); NaN before the title heard anything. */
    private var enterPercents = FloatArray(0)

    private var selectedIndex = -1

    private var lastPosition = 0
    private var lastOffset = 0f
    private var lastPositionPixels = 0

    /** Setting an adapter builds its titles and indicator. */
    var adapter: NavigatorAdapter? = null
        set(value) {
            field = value
            build()
        }

    init {
        scrollView.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun build() {
        content.removeAllViews()
        titleContainer.removeAllViews()
        positions.clear()
        indicator = null
        val adapter = adapter ?: return

        val count = adapter.getCount()
        for (i in 0 until count) {
            val title = adapter.getTitleView(i, context) as View
            titleContainer.addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        val indicator = adapter.getIndicator(context)
        if (indicator is View) {
            content.addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        this.indicator = indicator
        content.addView(titleContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))

        enterPercents = FloatArray(count) { Float.NaN }
        selectedIndex = -1
        if (count > 0) {
            // The strip starts on the page it was last told of (the first one for a new pager).
            val position = lastPosition.coerceIn(0, count - 1)
            onPageSelected(position)
            onPageScrolled(position, 0f, 0)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        positions.clear()
        for (i in 0 until titleContainer.childCount) {
            val view = titleContainer.getChildAt(i)
            val title = view as? MeasurablePagerTitleView
            positions.add(
                PositionData(
                    view.left,
                    view.right,
                    title?.getContentLeft() ?: view.left,
                    title?.getContentRight() ?: view.right,
                )
            )
        }
        indicator?.onPositionDataProvide(positions)
        // The line and the scroll need the places, so the last scroll is applied again.
        indicator?.onPageScrolled(lastPosition, lastOffset, lastPositionPixels)
        scrollToTitle(lastPosition, lastOffset)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val leftToRight = position + positionOffset >= lastPosition + lastOffset
        lastPosition = position
        lastOffset = positionOffset
        lastPositionPixels = positionOffsetPixels

        val count = enterPercents.size
        for (i in 0 until count) {
            val enter = when (i) {
                position -> 1f - positionOffset
                position + 1 -> positionOffset
                else -> 0f
            }
            val old = enterPercents[i]
            if (enter == old) continue
            enterPercents[i] = enter
            val title = titleContainer.getChildAt(i) as? MeasurablePagerTitleView ?: continue
            val entering = if (old.isNaN()) enter > 0f else enter > old
            if (entering) {
                title.onEnter(i, count, enter, leftToRight)
            } else {
                title.onLeave(i, count, 1f - enter, leftToRight)
            }
        }
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        scrollToTitle(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        val count = titleContainer.childCount
        if (position < 0 || position >= count) return
        for (i in 0 until count) {
            val title = titleContainer.getChildAt(i) as? MeasurablePagerTitleView ?: continue
            if (i == position) {
                title.onSelected(i, count)
            } else if (selectedIndex < 0 || i == selectedIndex) {
                title.onDeselected(i, count)
            }
        }
        selectedIndex = position
        indicator?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
    }

    /** Scrolls the strip so the point between the current and next title is in the middle. */
    private fun scrollToTitle(position: Int, positionOffset: Float) {
        if (positions.isEmpty() || scrollView.width == 0) return
        val last = positions.size - 1
        val current = positions[position.coerceIn(0, last)]
        val next = positions[(position + 1).coerceIn(0, last)]
        val center = current.centerX + (next.centerX - current.centerX) * positionOffset
        scrollView.scrollTo((center - scrollView.width / 2f).toInt(), 0)
    }
}
