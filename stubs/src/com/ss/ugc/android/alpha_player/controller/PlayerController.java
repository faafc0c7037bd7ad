// Stand-in for AlphaPlayer (com.ss.ugc.android.alpha_player, not served): plays gift videos with an
// alpha channel in an AlphaVideoView, follows the lifecycle owner (pause, resume, release), and
// reports start and end to the player action and each play's outcome to the monitor.
package com.ss.ugc.android.alpha_player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;
import com.ss.ugc.android.alpha_player.widget.AlphaVideoView;

public class PlayerController implements DefaultLifecycleObserver {
    private final Context context;
    private final IMediaPlayer mediaPlayer;
    private final AlphaVideoView alphaVideoView;
    /**
     * Player callbacks are posted to the main thread and play() runs on the caller's thread in
     * this stub, whereas AlphaPlayer's controller does its player work on a worker thread of its
     * own.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPlayerAction playerAction;
    private IMonitor monitor;
    private DataSource pending;
    private ScaleType scaleType = ScaleType.ScaleAspectFill;
    private boolean playing;
    private boolean released;

    public static PlayerController get(Configuration configuration, IMediaPlayer mediaPlayer) {
        return new PlayerController(configuration, mediaPlayer);
    }

    private PlayerController(Configuration configuration, IMediaPlayer mediaPlayer) {
        this.context = configuration.context;
        this.mediaPlayer = mediaPlayer;
        alphaVideoView = new AlphaVideoView(context);
        alphaVideoView.setVisibility(View.GONE);
        alphaVideoView.setSurfaceListener(new AlphaVideoView.SurfaceListener() {
            @Override
            public void onSurfaceAvailable(Surface surface) {
                mediaPlayer.setSurface(surface);
                if (pending != null) {
                    DataSource source = pending;
                    pending = null;
                    play(source);
                }
            }

            @Override
            public void onSurfaceDestroyed() {
                mediaPlayer.setSurface(null);
            }
        });
        mediaPlayer.setListener(new IMediaPlayer.Listener() {
            @Override
            public void onPrepared() {
                mainHandler.post(() -> {
                    if (released) {
                        return;
                    }
                    mediaPlayer.start();
                    playing = true;
                    if (playerAction != null) {
                        playerAction.onVideoSizeChanged(mediaPlayer.getVideoWidth() / 2, mediaPlayer.getVideoHeight(), scaleType);
                        playerAction.startAction();
                    }
                });
            }

            @Override
            public void onFirstFrame() {
            }

            @Override
            public void onCompletion() {
                mainHandler.post(() -> {
                    playing = false;
                    monitor(true, 0, 0, "");
                    emitEndSignal();
                });
            }

            @Override
            public void onError(int what, int extra, String info) {
                mainHandler.post(() -> {
                    playing = false;
                    monitor(false, what, extra, info);
                    emitEndSignal();
                });
            }
        });
        if (configuration.lifecycleOwner != null) {
            configuration.lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    public View getView() {
        return alphaVideoView;
    }

    public void attachAlphaView(ViewGroup parent) {
        alphaVideoView.addParentView(parent);
    }

    public void detachAlphaView(ViewGroup parent) {
        alphaVideoView.removeParentView(parent);
    }

    /** Plays a valid data source; an invalid one ends at once with a failed play reported. */
    public void startWithDataSource(DataSource dataSource) {
        if (dataSource != null && dataSource.isValid()) {
            alphaVideoView.setVisibility(View.VISIBLE);
            alphaVideoView.bringToFront();
            if (alphaVideoView.getSurface() == null) {
                pending = dataSource;
            } else {
                play(dataSource);
            }
        } else {
            emitEndSignal();
            monitor(false, 0, 0, "dataSource is invalid!");
        }
    }

    private void play(DataSource dataSource) {
        int orientation = context.getResources().getConfiguration().orientation;
        scaleType = dataSource.getScaleType(orientation);
        alphaVideoView.setScaleType(scaleType);
        try {
            mediaPlayer.setDataSource(dataSource.getPath(orientation));
            mediaPlayer.setLooping(dataSource.isLooping());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            monitor(false, 0, 0, "setDataSource failed: " + e.getMessage());
            emitEndSignal();
        }
    }

    private void emitEndSignal() {
        alphaVideoView.clearFrame();
        alphaVideoView.setVisibility(View.GONE);
        if (playerAction != null) {
            playerAction.endAction();
        }
    }

    private void monitor(boolean state, int what, int extra, String info) {
        if (monitor != null) {
            monitor.monitor(state, mediaPlayer.getPlayerType(), what, extra, info);
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        if (playing) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (playing) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        release();
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        playing = false;
        pending = null;
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException notStarted) {
            // Nothing was playing.
        }
        mediaPlayer.release();
        alphaVideoView.removeParentView(null);
    }
}
