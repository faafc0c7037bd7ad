package player

/**
 * Playback events a [PlayerController] reports to its owner.
 */
interface PlayerCallbacks {
    /** The first frame is on screen. */
    fun onAttached()

    /** Playback reached the end; the owner decides whether to play again. */
    fun onReplay()
}
