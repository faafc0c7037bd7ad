/*
 * Serves as one callback type for several observers, picking its behaviour by caseIndex and always
 * returning Unit. Index 0 processes anchor status changes on the IO dispatcher. Index 1 refreshes
 * the list on a tab event, but only if at least five minutes have passed. Indexes 2 and 3 reload
 * the first page, and 4 and 5 remove an anchor by uid. Any other index treats the value as a page
 * of anchors and appends its new entries.
 */
package com.lib.anchor.ext

import com.chad.library.adapter4.loadState.LoadState
import android.util.ArrayMap
import androidx.lifecycle.lifecycleScope
import com.lib.anchor.fragment.AnchorListFragment
import com.lib.common.entity.AnchorStatusChange
import com.lib.common.entity.VIPChangeResp
import com.lib.common.http.api.live.AnchorBean
import com.lib.common.tab.MainTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnchorListObserver(
    val fragment: AnchorListFragment,
    val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(anchorList: Any?): Any? {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val changeMap = anchorList as ArrayMap<Int, AnchorStatusChange>
                // The work runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.observeStatusChanges(changeMap)
                }
            }

            1 -> {
                val mainTab = anchorList as MainTab
                val currT = System.currentTimeMillis()
                val time: Long = fragment.anchorViewModel.createTime

                // The threshold is 300000 ms. With createTime 0, an event at 299999 is ignored and
                // one at 300000 refreshes; createTime is reset first so later events within five
                // minutes do nothing.
                if (currT - time >= 5 * 60 * 1000L) {
                    fragment.anchorViewModel.createTime = System.currentTimeMillis()
                    fragment.binding.recyclerView.scrollToPosition(0)
                    fragment.binding.refreshLayout.setRefreshing(true)
                    AnchorListHelper.loadFirstPage(fragment)
                }
            }

            2 -> {
                // The value is only cast, so any VIP change triggers a reload.
                val vipChangeResp = anchorList as VIPChangeResp
                AnchorListHelper.loadFirstPage(fragment)
            }

            3 -> {
                val success = anchorList as Boolean
                if (success) {
                    AnchorListHelper.loadFirstPage(fragment)
                }
            }

            4 -> {
                val anchorUid = anchorList as String
                AnchorListHelper.removeAnchor(fragment, anchorUid)
            }

            5 -> {
                val anchorUid = anchorList as String
                AnchorListHelper.removeAnchor(fragment, anchorUid)
            }

            else -> {
                anchorList as List<AnchorBean>
                AnchorListHelper.reportUids(anchorList)
                val list = anchorList.toMutableList()
                val tmpList = ArrayList<AnchorBean>()

                AnchorListHelper.cachedBeans.apply {
                    // remove already in list
                    for (instance in list) {
                        // Only cachedBeans is checked, and it is filled after the loop. Two equal
                        // beans inside the same page are therefore both kept, while beans with
                        // isScreen set are dropped.
                        if (!contains(instance) && !instance.isScreen) {
                            tmpList.add(instance)
                        }
                    }
                    addAll(tmpList)
                }

                fragment.stateView.run {
                    if (tmpList.isNotEmpty()) {
                        // The empty-view row at position 0 is removed first, so the inserted range
                        // lines up with real positions.
                        if (displayEmptyView()) {
                            notifyItemRemoved(0)
                        }

                        // The old size is taken before adding. With 20 items and 7 new ones,
                        // positions 20 to 26 are reported.
                        val size = items.size
                        if (dataList().addAll(tmpList)) {
                            notifyItemRangeInserted(size, tmpList.size)
                        }
                    }

                    // Fewer than 10 items means the last page. Resetting page and the cache lets
                    // the next scroll start from page 1 and re-append anchors that were seen
                    // before.
                    if (anchorList.size < 10) {
                        AnchorListHelper.page = 0
                        AnchorListHelper.cachedBeans.clear()
                    }

                    // With NotLoading(false), the end of pagination is not reached, so the
                    // trailing row can request again.
                    fragment.adapter.value.trailingLoadState = LoadState.NotLoading(false)
                    AnchorListHelper.loading.set(false)
                }
            }
        }
        return Unit
    }
}
