/*
 * Keeps a tooltip's arrow facing its anchor as views scroll: each scroll reads the holder's popup
 * window and bubble view, then shows the bottom arrow when the popup sits above the anchor and the
 * top arrow otherwise.
 */
package app.dispatch

import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow

class PopupScrollListener(val holder: AnchoredTooltip) : ViewTreeObserver.OnScrollChangedListener {

    // Shows the arrow on the side of the popup that faces the anchor.
    override fun onScrollChanged() {
        // With no anchor, no popup window or a hidden popup, the arrows are left unchanged.
        holder.anchorRef.get() ?: return
        val window: PopupWindow = holder.popupWindow ?: return

        if (!window.isShowing) {
            return
        }

        if (window.isAboveAnchor) {
            val cell = holder.bubbleView
            if (cell != null) {
                cell.topArrow.visibility = View.INVISIBLE
                cell.bottomArrow.visibility = View.VISIBLE
            }
        } else {
            val cell2 = holder.bubbleView
            if (cell2 != null) {
                cell2.topArrow.visibility = View.VISIBLE
                cell2.bottomArrow.visibility = View.INVISIBLE
            }
        }
    }
}
