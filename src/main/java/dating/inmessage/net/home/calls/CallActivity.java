/*
 * Video call screen built on CallScreen, which gets 80 tokens per minute and the "TOKENS_VIDEO"
 * counter. onCreate finds the views and binds the buttons; onLayoutReady starts the camera
 * preview, then the caller dials and arms a no-answer timer while the callee answers, and both
 * join the Agora channel. Signalling statuses arrive through onCallStatus and media events through
 * eventHandler; endCall runs once, releases the timer, ringtone and engine, and lets CallManager
 * record the call.
 */
package dating.inmessage.net.home.calls;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

import app.call.tasks.LiveLogRunnable;
import app.call.tasks.TaskDispatcher;
import app.call.tasks.UiUpdateRunnable;
import app.call.tasks.ViewUpdateRunnable;
import app.callbacks.ClickDispatcher;
import app.callbacks.FragmentSaveCallback;
import app.click.ActionClickListener;
import app.click.ActionClickListener3;
import app.home.ui.MainThreadTask;
import app.home.ui.MultiActionClickListener;
import app.model.User;

import dating.inmessage.net.R;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * A video call through an Agora channel: the local camera fills the screen until the other user
 * joins, then moves to the small box. Extras as CallScreen's.
 */
public class CallActivity extends CallScreen {

    public static final int REQUEST_CODE = 113;
    /**
     * CallManager.charge takes such a per-minute amount: it subtracts it from the caller and adds
     * it to the answering user's tokens and to the counter.
     */
    public static final int TOKENS_PER_MINUTE = 80;

    public User fromUser;
    public User toUser;
    /**
     * Set by setConnected; endCall passes it as answered, so an unanswered call is recorded with
     * duration "00:00".
     */
    public boolean connected = false;

    public FrameLayout mainVideoContainer;
    public FrameLayout smallVideoContainer;
    public int remoteUid = 0;
    public MediaPlayer ringtonePlayer;
    public Timer callTimer;

    public CallActivity() {
        super(TOKENS_PER_MINUTE, "TOKENS_VIDEO");
    }

    /**
     * Agora delivers these callbacks off the UI thread, so each one hops to it with runOnUiThread.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserJoined(int uid, int elapsed) {
            runOnUiThread(new TaskDispatcher(CallActivity.this, uid, 0));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // Any remote user leaving the channel ends the call as TERMINATED.
            runOnUiThread(() -> endCall("TERMINATED"));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpCall(R.layout.activity_call);
        // makeOrReceive 0 means this side places the call; it then dials in onLayoutReady and is
        // the fromUser.
        fromUser = makeOrReceive == 0 ? currentUser : otherUser;
        toUser = makeOrReceive == 0 ? otherUser : currentUser;

        mainVideoContainer = findViewById(R.id.main_video);
        smallVideoContainer = findViewById(R.id.small_video);

        // The small box stays hidden until the other user joins.
        smallVideoContainer.setVisibility(View.GONE);
        mainVideoContainer.setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.call_switch_camera).setOnClickListener(new ClickDispatcher(this, 2));
        findViewById(R.id.call_end).setOnClickListener(new MultiActionClickListener(this, 3));
    }

    @Override
    public void onLayoutReady() {
        // Added before joinChannel so no join event is missed.
        getRtcEngine().addHandler(eventHandler);
        getRtcEngine().enableVideo();
        SurfaceView localView = RtcEngine.CreateRendererView(getBaseContext());
        mainVideoContainer.addView(localView);
        getRtcEngine().setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        getRtcEngine().startPreview();
        if (makeOrReceive == 0) {
            runOnUiThread(new ViewUpdateRunnable(this, 0));
            ringtonePlayer = CallManager.ring(this);
            callManager = CallManager.dial(currentUser, otherUser, channelName, false, this);
            callTimer = new Timer();
            // Fires once after NO_ANSWER_MS on a timer thread, so it hops to the UI thread;
            // releaseResources cancels it.
            callTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> endCall("NO_ANSWER"));
                }
            }, NO_ANSWER_MS);
        } else {
            statusText.setText(R.string.video_chat_connecting);
            callManager = CallManager.answer(channelName, this);
        }
        // A uid of 0 lets the Agora SDK assign this side's uid.
        getRtcEngine().joinChannel(null, channelName, "", 0);
    }

    @Override
    public void onCallStatus(String status) {
        // Anything other than ACCEPTED or REFUSED, such as GIVE_UP, TERMINATED, NO_ANSWER or
        // OFFLINE, ends the call with that status.
        switch (status) {
            case "ACCEPTED":
                // Connects on the signal as voice does; the remote view comes with onUserJoined.
                runOnUiThread(new TaskDispatcher(this, 0, 0));
                break;
            case "REFUSED":
                runOnUiThread(new LiveLogRunnable(this, 0));
                break;
            default:
                runOnUiThread(() -> endCall(status));
                break;
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean isConnected) {
        connected = isConnected;
        if (isConnected) {
            // Once connected, the end button gets a different listener in place of the one set in
            // onCreate.
            findViewById(R.id.call_end).setOnClickListener(new ActionClickListener3(this, 3));
        }
    }

    @Override
    public void endCall(String status) {
        // The timer, a remote leave, a status change and the end button can all reach here; the
        // flag lets only the first one act.
        if (ended) return;
        ended = true;
        runOnUiThread(new UiUpdateRunnable(this, 0));
        releaseResources();
        if (callManager != null) {
            // Only the placing side writes accepted and duration: a connected call started at
            // uptime 1,000,000 ms and ended at 1,125,000 ms gives 125 s, saved as "02:05".
            callManager.end(status, makeOrReceive == 0, connected, callStartTime, new FragmentSaveCallback(this, callManager.call, 1));
        }
        statusText.setTextColor(Color.RED);
        runOnUiThread(new MainThreadTask(this, 1));
    }

    @Override
    public void releaseResources() {
        timerHandler.removeCallbacks(timerRunnable);
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (ringtonePlayer != null) {
            // stop only applies while playing; nulling after release lets a later call skip this
            // step.
            if (ringtonePlayer.isPlaying()) ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        // Removed before leaving the channel so that no further engine callbacks reach this
        // activity.
        getRtcEngine().removeHandler(eventHandler);
        getRtcEngine().stopPreview();
        getRtcEngine().leaveChannel();
    }
}
