// Stand-in for PlayerBase (com.kk.taurus.playerbase, not served): a player that can be moved
// between containers. It plays through media3 ExoPlayer into a TextureView held by its
// SuperContainer and reports PlayerBase's player and error events.
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.widget.SuperContainer;

public final class RelationAssist {
    private final Context context;
    private final SuperContainer superContainer;
    private final TextureView renderView;
    private ExoPlayer player;
    private DataSource dataSource;
    private boolean paused;
    private boolean buffering;
    private OnPlayerEventListener playerEventListener;
    private OnErrorEventListener errorEventListener;

    public RelationAssist(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        superContainer = new SuperContainer(context);
        renderView = new TextureView(context);
        superContainer.addView(renderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SuperContainer getSuperContainer() {
        return superContainer;
    }

    /** Moves the player's view into container, leaving any previous parent. */
    public void attachContainer(ViewGroup container) {
        detachFromParent();
        if (container != null) {
            container.addView(superContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void detachFromParent() {
        ViewParent parent = superContainer.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(superContainer);
        }
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        playerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        errorEventListener = listener;
    }

    public void setDataSource(DataSource source) {
        dataSource = source;
        ExoPlayer exo = player();
        exo.setMediaItem(toMediaItem(source));
        exo.prepare();
        paused = false;
        event(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, null);
    }

    /**
     * The DataSource's startPos is never read here, so playback starts at the item's default
     * position rather than at a saved start position as in PlayerBase.
     */
    private static MediaItem toMediaItem(DataSource source) {
        if (source.getUri() != null) {
            return MediaItem.fromUri(source.getUri());
        }
        String data = source.getData() == null ? "" : source.getData();
        return MediaItem.fromUri(data.startsWith("/") ? Uri.fromFile(new java.io.File(data)) : Uri.parse(data));
    }

    /** Starts playing the data source that was set. */
    public void play() {
        if (dataSource == null || player == null) {
            return;
        }
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.play();
        paused = false;
        event(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    /** Plays the data source again from msc milliseconds. */
    public void rePlay(int msc) {
        if (dataSource == null || player == null) {
            return;
        }
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.seekTo(msc);
        player.play();
        paused = false;
        event(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    public void pause() {
        if (player != null && player.getPlayWhenReady()) {
            player.pause();
            paused = true;
            event(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    /** Goes on after pause(); a stopped or never started player stays as it is. */
    public void resume() {
        if (player != null && paused) {
            player.play();
            paused = false;
            event(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            paused = false;
            event(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    public void reset() {
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
        dataSource = null;
        paused = false;
        event(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
    }

    /** Frees the player and takes the view out of its container. */
    public void destroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        dataSource = null;
        detachFromParent();
        event(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : (int) Math.max(0, player.getDuration());
    }

    public void seekTo(int msc) {
        if (player != null) {
            player.seekTo(msc);
            event(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, null);
        }
    }

    public void setLooping(boolean looping) {
        player().setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    /**
     * Only the larger of left and right reaches ExoPlayer as one volume in this stub, while
     * PlayerBase hands both channel volumes to its decoder.
     */
    public void setVolume(float left, float right) {
        player().setVolume(Math.max(left, right));
    }

    private ExoPlayer player() {
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
            player.setVideoTextureView(renderView);
            player.addListener(new Player.Listener() {
                @Override
                public void onRenderedFirstFrame() {
                    event(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_BUFFERING) {
                        buffering = true;
                        event(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
                        return;
                    }
                    if (buffering) {
                        buffering = false;
                        event(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
                    }
                    if (state == Player.STATE_READY) {
                        event(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                    } else if (state == Player.STATE_ENDED) {
                        event(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
                    }
                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(EventKey.INT_ARG1, videoSize.width);
                    bundle.putInt(EventKey.INT_ARG2, videoSize.height);
                    event(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (errorEventListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(EventKey.INT_ARG1, error.errorCode);
                        bundle.putString(EventKey.STRING_DATA, error.getMessage());
                        int code = error.errorCode >= PlaybackException.ERROR_CODE_IO_UNSPECIFIED
                                && error.errorCode < PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED
                                ? OnErrorEventListener.ERROR_EVENT_IO : OnErrorEventListener.ERROR_EVENT_COMMON;
                        errorEventListener.onErrorEvent(code, bundle);
                    }
                }
            });
        }
        return player;
    }

    private void event(int code, Bundle bundle) {
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(code, bundle);
        }
    }
}
