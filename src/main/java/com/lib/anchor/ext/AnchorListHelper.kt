package com.lib.anchor.ext

import B6.CountdownFinishListener
import P2.isLoadingState
import com.lib.anchor.AnchorStatusManager
import com.lib.anchor.fragment.AnchorListFragment
import com.lib.anchor.viewmodel.AnchorListViewModel
import com.lib.common.http.api.live.AnchorBean
import java.util.concurrent.atomic.AtomicBoolean

object AnchorListHelper {

    @JvmField
    val loading: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    var page: Int = 1

    @JvmField
    val cachedBeans: ArrayList<AnchorBean> = ArrayList()

    @JvmStatic
    fun reportUids(dataList: List<AnchorBean>) {
        AnchorStatusManager.addAnchors(dataList.map { it.uid })
    }

    @JvmStatic
    fun loadFirstPage(fragment: AnchorListFragment) {
        // both callbacks share one listener
        val finishListener = CountdownFinishListener(2)
        // Offset 0 and page size 10; the size must match the end-of-list check of 10 in
        // AnchorListObserver.
        AnchorListViewModel.loadAnchors(
            fragment.anchorViewModel,
            0,
            10,
            AnchorEventDispatcher(fragment, finishListener),
            AnchorDeferredAction(0, fragment, finishListener),
            1
        )
    }

    @JvmStatic
    fun removeAnchor(fragment: AnchorListFragment, anchorUid: String) {
        fragment.stateView.run {
            for (bean in items) {
                // uid is compared as a string because the event carries it as a String.
                if (bean.uid.toString() == anchorUid) {
                    val index = items.indexOf(bean)
                    if (index != -1) {
                        if (index >= items.size) {
                            throw IndexOutOfBoundsException("position: $index. size:${items.size}")
                        }
                        dataList().removeAt(index)
                        notifyItemRemoved(index)
                        if (isLoadingState()) {
                            this.notifyItemInserted(0)
                        }
                    }

                    // Only the first matching bean is removed; breaking also avoids iterating a
                    // list that was just modified.
                    break
                }
            }
        }
    }
}
