/*
 * Holds a tooltip's anchor, context, popup and scroll listener. The kind 0 branch of either
 * dispatch class detaches that listener from the anchor, then dismisses the popup.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import com.facebook.login.widget.ToolTipPopup.Style
import java.lang.ref.WeakReference

class AnchoredTooltip(anchor: View, text: String) {
    /**
     * Weak so the anchor can be collected; once it is, removal of the scroll listener is skipped.
     */
    val anchorRef: WeakReference<View>
    var bubbleView: TooltipBubbleView? = null
    val context: Context
    var displayDurationMs: Long = 6000
    var popupWindow: PopupWindow? = null
    val scrollListener: PopupScrollListener
    var style: Style? = null
    init {
        this.anchorRef = WeakReference(anchor)
        val context = anchor.getContext()
        this.context = context
        this.style = Style.BLUE
        val it = PopupScrollListener(this)
        this.scrollListener = it
    }
}
