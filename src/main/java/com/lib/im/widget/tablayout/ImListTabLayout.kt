package com.lib.im.widget.tablayout

import adapter.ForegroundBinder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lib.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.lib.im.fragment.ImTabAdapter
import app.ui.binding.IndicatorPagerBinding
import listener.PageChangeListener

class ImListTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    lateinit var binding: IndicatorPagerBinding

    /**
     * The pager adapter takes its titles from this list, so tab order and count follow it.
     */
    val dataList = listOf("Message", "Following", "Follower", "Call history")
    private val adapter = ForegroundBinder().apply { titles = dataList }
    var onSelectListener: ((Any?, Any?) -> Any?)? = null

    init {
        // The view is inflated into this layout, and binding has to be assigned before initView
        // reads pagerView and indicatorView.
        binding = IndicatorPagerBinding.bind(View.inflate(context, 2131558643, this))
        initView()
    }

    private fun initView() {
        binding.pagerView.adapter = adapter
        binding.indicatorView.setBackgroundColor(-0x1)
        binding.indicatorView.navigator = CommonNavigator(context).apply {
            this.adapter = ImTabAdapter(this@ImListTabLayout, 1)
        }
        // Page changes go to two listeners, one targeting the indicator and one targeting this
        // layout, each with its own second argument.
        binding.pagerView.addOnPageChangeListener(
            PageChangeListener(
                binding.indicatorView,
                0
            )
        )
        binding.pagerView.addOnPageChangeListener(
            PageChangeListener(
                this,
                2
            )
        )
    }
}
