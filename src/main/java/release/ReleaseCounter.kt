package release

/**
 * Counts the holders still using something; the callback hears when the last one released it.
 */
interface ReleaseCounter {
    var pendingCount: Int
    val callback: Callback

    interface Callback {
        fun onReleased()
    }
}
