// Stand-in for AlphaPlayer (com.ss.ugc.android.alpha_player, not served): the decoder a controller plays with.
package com.ss.ugc.android.alpha_player.player;

import android.view.Surface;

public interface IMediaPlayer {
    interface Listener {
        void onPrepared();

        void onFirstFrame();

        void onCompletion();

        void onError(int what, int extra, String info);
    }

    /**
     * This stub takes one combined Listener, whereas AlphaPlayer's IMediaPlayer has a separate
     * setter for each of the prepared, first-frame, completion and error listeners.
     */
    void setListener(Listener listener);

    void setSurface(Surface surface);

    void setDataSource(String path) throws Exception;

    void setLooping(boolean looping);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    int getVideoWidth();

    int getVideoHeight();

    String getPlayerType();
}
