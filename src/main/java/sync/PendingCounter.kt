package sync

/**
 * Counts outstanding parts under [lock]; at zero it completes, and going below zero records an
 * [error] instead.
 */
interface PendingCounter {
    val lock: Any
    val finished: Boolean
    var pendingCount: Long
    var error: Throwable?

    fun complete()
}
