// Stand-in for the Agora RTC SDK (io.agora.rtc2, native code only). A plain engine with no media:
// engines of this process that join the same channel see each other (join, first remote frame,
// leave), and every callback arrives on the engine's own callback thread, as with the SDK.
package io.agora.rtc2;

import android.content.Context;
import android.os.SystemClock;
import android.view.TextureView;

import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RtcEngine {
    public static final int ERR_OK = 0;
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_REFUSED = -5;
    public static final int ERR_NOT_INITIALIZED = -7;

    private static final Object LOCK = new Object();
    /** Channel name to the engines that are in it. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static RtcEngine instance;

    private final ScheduledExecutorService callbacks = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "agora-rtc-callbacks");
        thread.setDaemon(true);
        return thread;
    });
    private final CopyOnWriteArrayList<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Context context;
    private final String appId;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Set<Integer> remoteFramesSeen = new HashSet<>();

    private boolean destroyed;
    private String channel;
    private int uid;
    private long joinedAt;
    private String token;
    private int channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean speakerphone;
    private VideoCanvas localCanvas;
    private int localRenderMode = Constants.RENDER_MODE_HIDDEN;
    private int localMirrorMode = Constants.VIDEO_MIRROR_MODE_AUTO;
    private VideoEncoderConfiguration encoderConfiguration =
            new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
    private ScheduledFuture<?> qualityReports;

    protected RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        if (handler != null) {
            handlers.add(handler);
        }
    }

    /** Creates the process's engine; an empty app id is refused as the SDK refuses it. */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.trim().isEmpty()) {
            throw new IllegalArgumentException("Agora: invalid context or app id");
        }
        synchronized (LOCK) {
            if (instance == null || instance.destroyed) {
                instance = new RtcEngine(context, appId, handler);
            } else if (handler != null) {
                instance.addHandler(handler);
            }
            return instance;
        }
    }

    public static RtcEngine create(RtcEngineConfig config) throws Exception {
        RtcEngine engine = create(config.mContext, config.mAppId, config.mEventHandler);
        engine.setChannelProfile(config.mChannelProfile);
        return engine;
    }

    /** Leaves any channel and frees the process's engine. */
    public static void destroy() {
        RtcEngine engine;
        synchronized (LOCK) {
            engine = instance;
            instance = null;
        }
        if (engine != null) {
            engine.leaveChannel();
            engine.destroyed = true;
            engine.callbacks.shutdown();
        }
    }

    /** A view the local or a remote video can be drawn into. */
    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null) {
            handlers.addIfAbsent(handler);
        }
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return ERR_OK;
    }

    public int setClientRole(int role) {
        return setClientRole(role, new ClientRoleOptions());
    }

    /**
     * The options, and so the audience latency level, are ignored in this stub, whereas the Agora
     * SDK applies that latency level to a user in the audience role.
     */
    public int setClientRole(int role, ClientRoleOptions options) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return ERR_OK;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        if (configuration == null) {
            return ERR_INVALID_ARGUMENT;
        }
        encoderConfiguration = configuration;
        return ERR_OK;
    }

    public int enableVideo() {
        videoEnabled = true;
        return ERR_OK;
    }

    public int disableVideo() {
        videoEnabled = false;
        return ERR_OK;
    }

    /**
     * Does nothing in this stub, which carries no audio; in the Agora SDK this turns the audio
     * module on.
     */
    public int enableAudio() {
        return ERR_OK;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        // Only stored here and never read; the SDK uses this setting to route audio to the
        // speakerphone or the earpiece.
        speakerphone = defaultToSpeaker;
        return ERR_OK;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        // The canvas is only kept; nothing is ever drawn into its view here, whereas the SDK
        // renders the local video into it.
        localCanvas = canvas;
        return ERR_OK;
    }

    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        localRenderMode = renderMode;
        localMirrorMode = mirrorMode;
        return ERR_OK;
    }

    /** Shows a remote user's video; a null canvas clears every remote view. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        synchronized (LOCK) {
            if (canvas == null || canvas.view == null) {
                if (canvas == null) {
                    remoteCanvases.clear();
                } else {
                    remoteCanvases.remove(canvas.uid);
                }
                return ERR_OK;
            }
            remoteCanvases.put(canvas.uid, canvas);
        }
        reportRemoteFrames();
        return ERR_OK;
    }

    /** Starts the local camera preview (no frames here); the capture state is reported. */
    public int startPreview() {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        videoEnabled = true;
        if (!previewing) {
            // No camera is opened and no frames are captured in this stub; only the capturing
            // state is reported, where the SDK starts a real camera preview.
            previewing = true;
            post(handler -> handler.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
                    Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING, 0));
        }
        notifyPeersOfVideo();
        return ERR_OK;
    }

    public int stopPreview() {
        if (previewing) {
            previewing = false;
            post(handler -> handler.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
                    Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED, 0));
        }
        return ERR_OK;
    }

    public int joinChannel(String token, String channelId, String optionalInfo, int uid) {
        return join(token, channelId, uid, null);
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        return join(token, channelId, uid, options);
    }

    private int join(String token, String channelId, int requestedUid, ChannelMediaOptions options) {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        if (channelId == null || channelId.isEmpty() || channelId.length() > 64) {
            return ERR_INVALID_ARGUMENT;
        }
        // Of the options only the role and the channel profile are read; the publish and subscribe
        // flags are ignored here, unlike in the SDK, which acts on them.
        if (options != null && options.clientRoleType != null) {
            clientRole = options.clientRoleType;
        }
        if (options != null && options.channelProfile != null) {
            channelProfile = options.channelProfile;
        }
        final List<RtcEngine> others;
        synchronized (LOCK) {
            if (channel != null) {
                return ERR_REFUSED;
            }
            // uid 0 lets the engine pick one.
            uid = requestedUid != 0 ? requestedUid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
            channel = channelId;
            this.token = token;
            joinedAt = SystemClock.elapsedRealtime();
            remoteFramesSeen.clear();
            // Channels live only in this process's CHANNELS map and nothing reaches Agora's
            // servers, so engines in other processes or on other devices never meet, and the token
            // is never verified as the SDK would verify it.
            List<RtcEngine> members = CHANNELS.get(channelId);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelId, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
        }
        final String joined = channelId;
        final int myUid = uid;
        post(handler -> handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0));
        post(handler -> handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        post(handler -> handler.onJoinChannelSuccess(joined, myUid, elapsed()));
        for (RtcEngine other : others) {
            final int otherUid = other.uid;
            post(handler -> handler.onUserJoined(otherUid, elapsed()));
            other.post(handler -> handler.onUserJoined(myUid, other.elapsed()));
        }
        reportRemoteFrames();
        for (RtcEngine other : others) {
            other.reportRemoteFrames();
        }
        // The SDK reports the network quality of the local user every two seconds.
        qualityReports = callbacks.scheduleWithFixedDelay(() -> {
            for (IRtcEngineEventHandler handler : handlers) {
                // The quality is fixed at 1 for both directions in this stub; the SDK reports the
                // measured uplink and downlink quality.
                handler.onNetworkQuality(0, 1, 1);
            }
        }, 2, 2, TimeUnit.SECONDS);
        return ERR_OK;
    }

    public int leaveChannel() {
        final List<RtcEngine> others;
        final int myUid;
        synchronized (LOCK) {
            if (channel == null) {
                return ERR_OK;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            others = new ArrayList<>();
            if (members != null) {
                members.remove(this);
                others.addAll(members);
                if (members.isEmpty()) {
                    CHANNELS.remove(channel);
                }
            }
            myUid = uid;
            channel = null;
            token = null;
            remoteFramesSeen.clear();
        }
        if (qualityReports != null) {
            qualityReports.cancel(false);
            qualityReports = null;
        }
        for (RtcEngine other : others) {
            other.post(handler -> handler.onUserOffline(myUid, Constants.USER_OFFLINE_QUIT));
            synchronized (LOCK) {
                other.remoteFramesSeen.remove(myUid);
            }
        }
        post(handler -> handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        return ERR_OK;
    }

    public int renewToken(String token) {
        if (token == null || token.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        // The token is only stored here; the SDK hands the new token to the server.
        this.token = token;
        return ERR_OK;
    }

    /** Reports the first frame of every remote broadcaster with video whose view is set up. */
    private void reportRemoteFrames() {
        List<RtcEngine> publishers = new ArrayList<>();
        synchronized (LOCK) {
            if (channel == null) {
                return;
            }
            for (RtcEngine other : CHANNELS.get(channel)) {
                if (other != this && other.videoEnabled && other.clientRole == Constants.CLIENT_ROLE_BROADCASTER
                        && remoteCanvases.containsKey(other.uid) && remoteFramesSeen.add(other.uid)) {
                    publishers.add(other);
                }
            }
        }
        for (RtcEngine other : publishers) {
            final int otherUid = other.uid;
            // The size reported comes from the publisher's encoder configuration rather than from
            // a decoded frame, since no video flows in this stub.
            final int width = other.encoderConfiguration.dimensions.width;
            final int height = other.encoderConfiguration.dimensions.height;
            post(handler -> handler.onFirstRemoteVideoFrame(otherUid, width, height, elapsed()));
        }
    }

    private void notifyPeersOfVideo() {
        List<RtcEngine> others = new ArrayList<>();
        synchronized (LOCK) {
            if (channel == null) {
                return;
            }
            others.addAll(CHANNELS.get(channel));
        }
        for (RtcEngine other : others) {
            if (other != this) {
                other.reportRemoteFrames();
            }
        }
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private interface Callback {
        void call(IRtcEngineEventHandler handler);
    }

    private void post(Callback callback) {
        if (callbacks.isShutdown()) {
            return;
        }
        callbacks.execute(() -> {
            for (IRtcEngineEventHandler handler : handlers) {
                callback.call(handler);
            }
        });
    }
}
