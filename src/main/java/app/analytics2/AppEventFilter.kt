/*
 * Removes, in place, every AppEvent whose name is in blockedEventNames from the given list, and
 * only while enabled is true.
 */
package app.analytics2

import com.facebook.appevents.AppEvent

object AppEventFilter {
    val events = ArrayList<String?>()

    val blockedEventNames = HashSet<String>()

    var enabled = false

    fun removeBlockedEvents(events: ArrayList<AppEvent>) {
        if (!enabled) return

        // Drop every event whose name is blocked
        val iterator = events.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (blockedEventNames.contains(event.name)) {
                // Removing through the iterator avoids a ConcurrentModificationException.
                iterator.remove()
            }
        }
    }
}
