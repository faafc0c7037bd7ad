/*
 * Pages the anchor grid from a single shared state: a loading flag, the current page number and
 * the beans already appended, all kept on this object and so shared by every fragment that uses
 * it. Scrolling to the trailing row calls loadNextPage. That call claims the flag, advances the
 * page and requests ten anchors. The success callback appends the new anchors and releases the
 * flag. loadFirstPage requests a list without touching this paging state, and removeAnchor deletes
 * one matching row from the adapter.
 */
package com.lib.anchor.ext

import app.callbacks.CountdownFinishListener
import com.lib.anchor.AnchorStatusManager
import com.lib.anchor.fragment.AnchorListFragment
import android.content.Context
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.lib.common.http.api.live.AnchorBean
import java.util.concurrent.atomic.AtomicBoolean

object AnchorListHelper {

    /**
     * Set only by loadNextPage's compareAndSet and cleared by the list branch of
     * AnchorListObserver; isAllowLoading reads it so the trailing row stays idle while a page is
     * in flight.
     */
    @JvmField
    val loading: AtomicBoolean = AtomicBoolean(false)

    /**
     * Advanced before each next-page request and reset to 0 by the observer when a page returns
     * fewer than 10 anchors, so the request after that asks for page 1 again.
     */
    @JvmField
    var page: Int = 1

    /**
     * Beans already appended by the observer, used to skip repeats; the observer clears it
     * together with the page reset.
     */
    @JvmField
    val cachedBeans: ArrayList<AnchorBean> = ArrayList()

    /**
     * The anchor grid with a trailing "load more" row that asks for the next page when the list
     * is scrolled to its end.
     */
    @JvmStatic
    fun generateHomeAdapter(fragment: AnchorListFragment): QuickAdapterHelper =
        QuickAdapterHelper.Builder(fragment.stateView)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() = loadNextPage(fragment)

                override fun onFailRetry() = loadNextPage(fragment)

                override fun isAllowLoading(): Boolean = !loading.get()
            })
            .build()

    /** Two anchor cards per row. */
    @JvmStatic
    fun generateGridLayoutManager(context: Context): QuickGridLayoutManager = QuickGridLayoutManager(context, 2)

    /**
     * Requests the page after [page]; AnchorListObserver (case 6, a page of anchors) appends it
     * and clears [loading]. Only one page is requested at a time.
     */
    @JvmStatic
    fun loadNextPage(fragment: AnchorListFragment) {
        // A second call made while a request is outstanding fails the swap and returns without
        // changing page.
        if (!loading.compareAndSet(false, true)) return
        page += 1
        fragment.anchorViewModel.getAnchorList(
            page = page,
            size = 10,
            onSuccess = AnchorListObserver(fragment, 6),
            onError = AnchorLoadMoreAction(fragment)
        )
    }

    @JvmStatic
    fun reportUids(dataList: List<AnchorBean>) {
        // Each uid is sent as its string form, in list order.
        AnchorStatusManager.addAnchors(dataList.map { it.uid.toString() })
    }

    @JvmStatic
    fun loadFirstPage(fragment: AnchorListFragment) {
        // both callbacks share one listener
        val finishListener = CountdownFinishListener(2)
        // Neither page nor cachedBeans is changed here.
        fragment.anchorViewModel.getAnchorList(
            size = 10,
            onSuccess = AnchorEventDispatcher(fragment, finishListener),
            onError = AnchorDeferredAction(0, fragment, finishListener)
        )
    }

    @JvmStatic
    fun removeAnchor(fragment: AnchorListFragment, anchorUid: String) {
        fragment.stateView.run {
            // Uids are compared as strings, and only the first matching bean is removed because of
            // the break.
            for (bean in items.filterIsInstance<AnchorBean>()) {
                if (bean.uid.toString() == anchorUid) {
                    val index = items.indexOf(bean)
                    if (index != -1) {
                        if (index >= items.size) {
                            throw IndexOutOfBoundsException("position: $index. size:${items.size}")
                        }
                        dataList().removeAt(index)
                        notifyItemRemoved(index)
                        // After the removal, if the adapter now shows its empty view, position 0
                        // is announced as inserted so that row appears.
                        if (displayEmptyView()) {
                            this.notifyItemInserted(0)
                        }
                    }

                    break
                }
            }
        }
    }
}
