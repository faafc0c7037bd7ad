/*
 * Reacts to scroll events for three lists, choosing the list by kind and casting target to its
 * owner. The host list asks for more rows as it nears its end, and two paged lists act once a
 * swipe comes to rest. Each kind reacts in only one of the two callbacks, and unknown kinds are
 * ignored rather than rejected.
 */
package androidx.recyclerview.widget

import com.lib.anchor.ext.AnchorListHelper
import com.lib.anchor.fragment.AnchorListFragment
import com.lib.mine.controller.VideoPlayerController
import com.lib.mine.controller.playCurrent
import com.lib.mine.widget.AnchorAlbumView

/**
 * One of the minifier's merged scroll listeners of the app (placed by it in this package); [kind]
 * picks the list it serves and [target] is that list's owner. Only the kinds the built code adds
 * are here.
 */
class x_2(@JvmField val target: Any?, @JvmField val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            // Host list: scrolling down near the end asks for the next page; AnchorListHelper keeps
            // the page number and lets one page load at a time.
            1 -> {
                // Upward or purely sideways scrolls, with dy of 0 or less, never load.
                if (dy <= 0) return
                val fragment = target as AnchorListFragment
                // Lists with another layout manager are skipped; a GridLayoutManager is a
                // LinearLayoutManager and still counts.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // With 20 rows and PRELOAD_ROWS of 4, loading starts once row 16 or later is
                // visible. With fewer than 4 rows the threshold is negative, so any downward
                // scroll asks.
                if (layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - PRELOAD_ROWS) return
                // The view model drops a request while one is running, so none is asked for then.
                if (fragment.anchorViewModel.loading) return
                AnchorListHelper.loadNextPage(fragment)
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            // Profile photo carousel: once a swipe settles, the page shown becomes the current
            // position (where auto-advance goes on from) and the indicator follows it.
            3 -> {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val albumView = target as AnchorAlbumView
                val position = albumView.linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                // While no item is fully in view, the old position and indicator stay.
                if (position == RecyclerView.NO_POSITION) return
                albumView.currentPosition = position
                albumView.viewBinding.indicatorView.onPageSelected(position)
            }

            // Video preview: once a swipe settles on another video, that video plays.
            2 -> {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val controller = target as VideoPlayerController
                val position = controller.layoutManager.findFirstCompletelyVisibleItemPosition()
                // Settling back on the video already playing does not restart it.
                if (position == RecyclerView.NO_POSITION || position == controller.currentIndex) return
                controller.currentIndex = position
                controller.playCurrent()
            }
        }
    }

    private companion object {
        /** How many rows before the end the next page is asked for. */
        const val PRELOAD_ROWS = 4
    }
}
