/*
 * Bridges a View click to a ClickListenerCallback, tagging the click with a fixed id.
 */
package callback

import android.view.View

/**
 * Click listener a generated binding sets on one of its views; a click is passed to the binding
 * ([listener]) together with [sourceId].
 */
class ClickListenerImpl(
    @JvmField val listener: ClickListenerCallback,
    @JvmField val sourceId: Int
) : View.OnClickListener {
    /**
     * The clicked view is not passed on, so sourceId alone tells the callback which view it was.
     */
    override fun onClick(view: View) {
        listener.onClick(sourceId)
    }
}
