/*
 * Shows a tab indicator above a ViewPager whose pages exist only to carry titles. Inflating binds
 * the indicator and pager, and initView then wires them together: the pager gets a blank page per
 * title, and the indicator gets a CommonNavigator backed by ImTabAdapter. One page listener passes
 * every scroll event on to the indicator so it follows swipes. A second listener reports each
 * selected page to onSelectListener.
 */
package com.lib.im.widget.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lib.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.lib.im.fragment.ImTabAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.IndicatorPagerBinding

class ImListTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    lateinit var binding: IndicatorPagerBinding

    /**
     * The pager's page count and titles come from this list.
     */
    val dataList = listOf("Message", "Following", "Follower", "Call history")
    // The pages only carry the titles: each page is an empty view.
    private val adapter = object : PagerAdapter() {
        override fun getCount(): Int = dataList.size

        override fun getPageTitle(position: Int): CharSequence = dataList[position]

        // instantiateItem returns the page view itself as its key, so an identity check matches
        // key to view.
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        // Each page is a blank View added here; destroyItem removes it by that same reference.
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(container.context).also { container.addView(it) }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
    /**
     * It receives the page position and its title, and its return value is ignored.
     */
    var onSelectListener: ((Any?, Any?) -> Any?)? = null

    init {
        // The layout is inflated into this FrameLayout and bound before initView, which reads
        // binding.
        binding = IndicatorPagerBinding.bind(View.inflate(context, 2131558643, this))
        initView()
    }

    private fun initView() {
        binding.pagerView.adapter = adapter
        binding.indicatorView.setBackgroundColor(-0x1)
        binding.indicatorView.navigator = CommonNavigator(context).apply {
            this.adapter = ImTabAdapter(this@ImListTabLayout, 1)
        }
        // Without this forwarding the indicator would not move or change selection when the pager
        // is swiped.
        binding.pagerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.indicatorView.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.indicatorView.onPageScrollStateChanged(state)
            }
        })
        // The layout's listener hears the selected page and its title.
        binding.pagerView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The position is below getCount, so the index is within dataList.
                onSelectListener?.invoke(position, dataList[position])
            }
        })
    }
}
