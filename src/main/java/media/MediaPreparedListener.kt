package media

import android.media.MediaPlayer

// Starts the helper's timer once the MediaPlayer is prepared.
class MediaPreparedListener(val owner: ReporterHelper) : MediaPlayer.OnPreparedListener {
    /**
     * Runs on every prepare; the player argument is unused.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        owner.getTimer().start()
    }
}
