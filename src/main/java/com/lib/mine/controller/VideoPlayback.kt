/*
 * Starts the current page's video through its view holder, using the controller's recycler view,
 * adapter, progress bar and assist wrapper.
 */
package com.lib.mine.controller

import com.kk.taurus.playerbase.assist.RelationAssist
import com.lib.common.entity.VideoPreview
import viewholder.VideoHolder

/**
 * Plays the video at [VideoPlayerController.currentIndex] in its page, once the page is laid out
 * (a scroll has settled on it or the previous video ended). Only VIP users play the videos.
 */
fun VideoPlayerController.playCurrent() {
    if (!isVip) return
    // Returns quietly when the page's holder is not bound yet or is not a VideoHolder.
    val holder = recyclerView.findViewHolderForAdapterPosition(currentIndex) as? VideoHolder ?: return
    val video = adapter.items.getOrNull(currentIndex) as? VideoPreview ?: return
    // Resets this page's progress to zero before the video starts.
    progressBar.updateProgress(currentIndex, 0f)
    holder.play(assistWrapper.b as RelationAssist, video)
}
