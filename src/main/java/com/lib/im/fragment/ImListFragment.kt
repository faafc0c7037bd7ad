/*
 * Builds the IM tab page: a ViewPager and a magic indicator that is kept in step with it.
 * ImListProvider supplies both the titles (kind 0) and the pager adapter (kind 1), each created
 * lazily on first read. ImTabAdapter builds the indicator's tabs from the fragment. The pager's
 * page change callbacks are forwarded to the indicator, and ImListOffscreenLimiter runs after
 * initView returns.
 */
package com.lib.im.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.im.ImChatPagerAdapter
import app.ui.binding.MagicIndicatorBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseFragment
import com.lib.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The CHAT tab of the main screen: a pager of the IM lists (chats, following, followers, call
 * history) under a tab indicator. Users who see only the chats get a single tab.
 */
@Route(path = "/im/list")
class ImListFragment : BaseFragment() {
    lateinit var binding: MagicIndicatorBinding

    /** The titles of all the lists, in the pager's page order. */
    val tabTitles = listOf("Message", "Following", "Follower", "Call history")

    /** The title of the chat list alone. */
    val listItems = listOf("Message")

    /** The titles shown, chosen once for the signed-in user by ImListProvider. */
    @Suppress("UNCHECKED_CAST")
    private val chatList: List<String> by lazy { ImListProvider(this, 0).invoke() as List<String> }

    /**
     * The cast must match what ImListProvider kind 1 returns, or the first read throws
     * ClassCastException.
     */
    private val pagerAdapter: ImChatPagerAdapter by lazy { ImListProvider(this, 1).invoke() as ImChatPagerAdapter }

    /**
     * Java code calls this as chatListOf().
     */
    @JvmName("chatListOf")
    fun getChatList(): List<String> = chatList

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MagicIndicatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View) {
        // This is the first read of pagerAdapter, so ImListProvider builds it here, no earlier
        // than the view.
        binding.viewPager.adapter = pagerAdapter
        binding.indicator.navigator = CommonNavigator(requireContext()).apply {
            // Inside apply, this is the navigator, so the label is needed to hand ImTabAdapter the
            // fragment itself.
            this.adapter = ImTabAdapter(this@ImListFragment, 0)
        }
        // The indicator follows the pager's scrolling and selection.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Forwarding the offset lets the indicator slide with the finger instead of
                // jumping when a page is selected.
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.indicator.onPageScrollStateChanged(state)
            }
        })
        // Every page is kept alive once the pager has its pages.
        binding.viewPager.post(ImListOffscreenLimiter(this))
    }
}
