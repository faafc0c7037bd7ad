/*
 * Reads getChatList() when run, so the limit reflects the list size at that moment; with 4 pages
 * the limit becomes 3.
 */
package com.lib.im.fragment

/**
 * 将 ViewPager 的缓存页数设为页面数减一
 */
class ImListOffscreenLimiter(val fragment: ImListFragment) : Runnable {
    override fun run() {
        fragment.binding.viewPager.setOffscreenPageLimit(fragment.getChatList().size - 1)
    }
}
