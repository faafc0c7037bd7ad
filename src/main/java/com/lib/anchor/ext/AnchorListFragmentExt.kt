/*
 * Applies polled status changes, keyed by uid, to the anchor beans in a list fragment's stateView
 * once its lifecycle is at least CREATED, redrawing only rows whose status differs.
 */
package com.lib.anchor.ext

import android.util.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import com.lib.anchor.fragment.AnchorListFragment
import com.lib.common.entity.AnchorStatusChange
import com.lib.common.http.api.live.AnchorBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 监听状态更新
 */
suspend fun AnchorListFragment.observeStatusChanges(changeMap: ArrayMap<Int, AnchorStatusChange>) {
    val anchorBeans = ArrayList<AnchorBean?>()
    // Works on a copy of the AnchorBean items, so the loop indexes a fixed snapshot.
    anchorBeans.addAll(stateView.items.filterIsInstance<AnchorBean>())

    lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
        anchorBeans.forEachIndexed { i, bean ->
            if (bean == null) return@forEachIndexed
            changeMap[bean.uid]?.let {
                // Unchanged statuses skip the redraw.
                if (it.status != bean.userStatus) {
                    bean.userStatus = it.status
                    withContext(Dispatchers.Main) {
                        stateView.notifyItemChanged(i)
                    }
                }
            }
        }
    }
}
