package refresh

/**
 * Runs [refresh] when scheduled; [scheduled] tells whether a refresh is already waiting.
 */
interface RefreshScheduler {
    var scheduled: Boolean

    fun refresh()
}
