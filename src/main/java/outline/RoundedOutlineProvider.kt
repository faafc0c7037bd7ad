/*
 * Builds the outline from the view's current size each time it is asked. For example, a 100 by 200
 * px view with radius 16 gets a rect from 0,0 to 100,216, so only its top corners are rounded
 * inside the view.
 */
package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds the corners of a clipped view by [radius] px. Kind 1 (the only kind built, for sheets
 * that rest on the bottom edge) rounds the top corners only.
 */
class RoundedOutlineProvider(private val radius: Int, private val kind: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The outline reaches one radius below the view, so the bottom corners stay square.
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }
}
