/*
 * Callback for a follow request on one row: it sets isFollow to true on the FollowListBean at the
 * stored position, whatever Boolean it receives, and redraws that row. Any exception, such as a
 * position past the end, is swallowed.
 */
package com.lib.im.fragment

import com.lib.im.bean.FollowListBean

class FollowStateUpdater(
    val fragment: FollowListFragment,
    val position: Int
) : ((Boolean) -> Unit) {
    override fun invoke(args0: Boolean) {
        try {
            val allListBean = fragment.adapter.items[position] ?: return
            val aboutData = (allListBean.data as FollowListBean).also { it.isFollow = true }
            fragment.adapter.notifyItemChanged(position)
        } catch (e: Throwable) {
        }
    }
}
