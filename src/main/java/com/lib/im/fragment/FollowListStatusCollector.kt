/*
 * Applies anchor status changes, keyed by target id, to the fragment's rows and refreshes each
 * changed row on the main thread. The rows are copied first, then walked inside
 * repeatOnLifecycle(CREATED), so the call suspends until the fragment is destroyed instead of
 * returning after one pass.
 */
package com.lib.im.fragment

import android.util.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lib.common.entity.AnchorStatusChange
import com.lib.im.bean.AllListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collectFollowListStatus(
    fragment: FollowListFragment,
    changeMap: ArrayMap<Int, AnchorStatusChange>
) {
    val dataSnapshot = mutableListOf<AllListBean>().apply {
        addAll(fragment.items)
    }
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
        dataSnapshot.forEachIndexed { index, item ->
            item?.data?.let { data ->
                data.targetId?.let { targetId ->
                    changeMap[targetId.toInt()]?.let { change ->
                        if (change.status != data.status) {
                            data.status = change.status
                            // 切换到主线程进行UI更新
                            withContext(Dispatchers.Main) {
                                // The index is the position in the copied list, used as the
                                // adapter position.
                                fragment.adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }
}
