/*
 * Updates the panel's title each time the album list comes to rest, using the activity's
 * page-title builder and the first fully visible item position.
 */
package com.lib.mine.activity

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.AnchorInfoPanelBinding

class AlbumScrollListener(private val activity: AlbumPreviewActivity, private val binding: AnchorInfoPanelBinding) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // If no item is fully visible, this position is RecyclerView.NO_POSITION (-1) and is
            // passed on unchanged.
            val currentPosition = activity.layoutManager.findFirstCompletelyVisibleItemPosition()
            binding.titleView.setTitle(activity.buildPageTitle(currentPosition))
        }
    }
}
