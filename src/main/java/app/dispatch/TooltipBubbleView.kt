/*
 * Inflates the tooltip bubble layout into this frame and looks up its top and bottom arrows, body
 * frame and body arrow once, by id, in init.
 */
package app.dispatch

import com.selretor.meet.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class TooltipBubbleView(it: AnchoredTooltip, context: Context) : FrameLayout(context) {
    val bodyArrow: ImageView
    val bodyFrame: View
    val bottomArrow: ImageView
    val topArrow: ImageView
    init {
        // Passing this as root attaches the inflated views here, so the findViewById calls below
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_popup_tooltip_bubble, this)
        val view = findViewById<View>(R.id.tooltip_arrow_top)
        this.topArrow = view as ImageView
        val view2 = findViewById<View>(R.id.tooltip_arrow_bottom)
        this.bottomArrow = view2 as ImageView
        // If the id is missing, !! throws NullPointerException during construction.
        this.bodyFrame = findViewById<View>(R.id.com_facebook_body_frame)!!
        val view3 = findViewById<View>(R.id.tooltip_body_arrow)
        this.bodyArrow = view3 as ImageView
    }
}
