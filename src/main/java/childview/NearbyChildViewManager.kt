/*
 * Holds shared mutable state only, with no logic of its own; callers append to items and draw from
 * the one Random.
 */
package childview

import com.lib.ne.widget.NearbyHeadView
import java.util.Random

/**
 * Keeps the head views the nearby page has created, so detached ones can be reused, and the
 * random source used to draw their distances.
 */
class NearbyChildViewManager {
    val items = ArrayList<NearbyItem>()

    val random = Random()
}
