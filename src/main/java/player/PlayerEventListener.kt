/*
 * Two callbacks with no arguments, implemented by whatever owns a player.
 */
package player

/** What a player owner does on its player's events: show the player's view, and the end of a video. */
interface PlayerEventListener {
    fun showPlayer()

    fun onPlayComplete()
}
