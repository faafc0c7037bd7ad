/*
 * A Runnable whose kind picks one view change on the binding it was given. Kinds other than 24 do
 * nothing when run.
 */
package actions

import app.binding.CameraOverlayBinding
import app.common.utils.setVisibleOrGone

/**
 * One of the minifier's merged runnables (the app's own code): [kind] picks the body, [binding]
 * holds the views it acts on. Kind 24 is the start action of the match search's count slide-in:
 * the date line, parked hidden by the search page's reset, is shown before it fades and slides in.
 */
class ViewBindingAction(private val binding: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The cast throws ClassCastException if a kind-24 action was built with any other
            // binding type.
            24 -> (binding as CameraOverlayBinding).dateText.setVisibleOrGone(true)
        }
    }
}
