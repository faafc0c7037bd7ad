/*
 * Pairs a view with a distance fixed at construction; only the used flag changes afterward.
 */
package childview

import com.lib.ne.widget.NearbyHeadView

/**
 * One head view of the nearby page with the distance it was created with; [used] stays true
 * while the view is on screen and is cleared once it has left its parent.
 */
class NearbyItem(val view: NearbyHeadView, val distance: String) {
    var used: Boolean = true
}
