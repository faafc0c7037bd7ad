/*
 * A mutable slot for one callback; assigning a new listener replaces any earlier one.
 */
package holders

/**
 * Holds at most one listener; a ListenerTrigger reads it when the event happens. No listener means
 * the event goes unheard.
 */
class ListenerHolder {
    @JvmField
    var listener: Listener? = null

    fun interface Listener {
        fun onEvent()
    }
}
