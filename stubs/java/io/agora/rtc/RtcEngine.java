// Stand-in for Agora RTC's RtcEngine. No media server can be reached here, so the engine keeps the
// call state on this device only: joinChannel reports onJoinChannelSuccess (with the given uid, or a
// new one for 0) to every handler on the main thread, as the real engine's events arrive; no other
// user ever joins (onUserJoined never comes), so no remote video comes.
// Video views are plain SurfaceViews that show nothing.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RtcEngine {

    /** ERR_INVALID_ARGUMENT */
    private static final int ERR_INVALID_ARGUMENT = -2;
    /** ERR_NOT_INITIALIZED */
    private static final int ERR_NOT_INITIALIZED = -7;

    private static RtcEngine instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> handlers = new ArrayList<>();
    private String channel;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean audioEnabled = true;
    private boolean previewing;
    private boolean speakerphone;
    private boolean localAudioMuted;
    private VideoCanvas localVideo;
    private VideoCanvas remoteVideo;

    private RtcEngine(IRtcEngineEventHandler handler) {
        addHandler(handler);
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("A context and an App ID are needed");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        } else {
            instance.addHandler(handler);
        }
        return instance;
    }

    /**
     * Agora's destroy releases the engine's resources, but this one only drops the shared instance
     * and its channel; an engine a caller still holds keeps its handlers and settings, and its
     * joinChannel then answers ERR_NOT_INITIALIZED because it is no longer the shared instance.
     */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.channel = null;
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int startPreview() {
        previewing = videoEnabled;
        return videoEnabled ? 0 : ERR_NOT_INITIALIZED;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localVideo = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteVideo = canvas;
        return 0;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (instance != this) {
            return ERR_NOT_INITIALIZED;
        }
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        final int uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        final long start = SystemClock.elapsedRealtime();
        channel = channelName;
        main.post(() -> {
            if (channelName.equals(channel)) {
                for (IRtcEngineEventHandler h : new ArrayList<>(handlers)) {
                    h.onJoinChannelSuccess(channelName, uid, (int) (SystemClock.elapsedRealtime() - start));
                }
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        return 0;
    }

    public int switchCamera() {
        return videoEnabled ? 0 : ERR_NOT_INITIALIZED;
    }

    /**
     * Mute and speakerphone settings are only stored and nothing here reads them, while Agora's
     * engine applies them to the audio it sends and plays.
     */
    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }
}
