/*
 * Runs a voice call over an Agora channel, with audio on and video off, after CallScreen has read
 * the call's extras. The caller rings, creates the call row with CallManager.dial and starts a
 * no-answer timer; the answering user follows the existing row with CallManager.answer. Both then
 * join the channel. Agora events and the row's status changes are turned into runnables that run
 * on the UI thread. endCall tears everything down once: it releases the player, timers and
 * channel, records the call through callManager.end, and finishes. Because endCall sets the shared
 * ended flag, CallScreen.onDestroy does not end the call a second time.
 */
package dating.inmessage.net.home.calls;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.Timer;

import app.call.tasks.CallAnswerRunnable;
import app.call.tasks.CallGiveUpRunnable;
import app.call.tasks.CallOfflineRunnable;
import app.call.tasks.CallRefusedRunnable;
import app.call.tasks.CallTerminatedRunnable;
import app.call.tasks.ClickDispatcher;
import app.call.tasks.ConnectedStatusRunnable;
import app.call.tasks.ConnectingStatusRunnable;
import app.call.tasks.ContactingStatusRunnable;
import app.call.tasks.NoAnswerTimerTask;
import app.click.ActionClickListener3;
import app.click.OptionClickListener2;
import app.handlers.NotifySaveCallback;
import app.home.ui.OptionClickListener;
import app.model.Connection;
import app.model.Message2;

import dating.inmessage.net.R;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * A voice call through an Agora channel; CallScreen reads its extras.
 */
public class VoiceCallActivity extends CallScreen {

    public static final int REQUEST_CODE = 112;
    /**
     * Charged once per started minute by CallScreen's timer, which charges whenever seconds / 60
     * >= chargedMinutes. A 130 s call charges at 0 s, 60 s and 120 s, so three charges of 50 make
     * 150 tokens.
     */
    public static final int TOKENS_PER_MINUTE = 50;

    /**
     * Returned by isConnected, so it decides whether back or destroy ends the call as TERMINATED
     * or GIVE_UP.
     */
    public boolean callActive = false;

    public ImageView muteButton;
    public ImageView speakerButton;
    public View endButton;
    public MediaPlayer mediaPlayer;
    public Timer noAnswerTimer;

    public VoiceCallActivity() {
        // The counter name is passed to CallManager.charge together with the per-minute price.
        super(TOKENS_PER_MINUTE, "TOKENS_VOICE");
    }

    /**
     * Agora calls these handlers off the UI thread, so each one only posts a runnable to it.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserJoined(int uid, int elapsed) {
            runOnUiThread(new ConnectedStatusRunnable(VoiceCallActivity.this, 0));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new CallTerminatedRunnable(VoiceCallActivity.this, 0));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpCall(R.layout.activity_voice_call);
        muteButton = findViewById(R.id.call_mute);
        speakerButton = findViewById(R.id.call_speaker);
        endButton = findViewById(R.id.call_end);

        callControls.setVisibility(View.GONE);
        muteButton.setOnClickListener(new OptionClickListener(this, 3));
        speakerButton.setOnClickListener(new OptionClickListener2(this, 5));
        endButton.setOnClickListener(new ClickDispatcher(this, 1));
    }

    @Override
    public void onLayoutReady() {
        // The handler is added before joinChannel below, so events about the join already reach
        // this screen.
        getRtcEngine().addHandler(eventHandler);
        getRtcEngine().disableVideo();
        getRtcEngine().enableAudio();
        // 0 means this user placed the call: it rings, creates the call row and waits for an
        // answer.
        if (makeOrReceive == 0) {
            runOnUiThread(new ContactingStatusRunnable(this, 0));
            mediaPlayer = CallManager.ring(this);
            callManager = CallManager.dial(currentUser, otherUser, channelName, true, this);
            noAnswerTimer = new Timer();
            // The task fires after NO_ANSWER_MS (30 s) on the Timer's own thread; releaseResources
            // cancels it once the call ends.
            noAnswerTimer.schedule(new NoAnswerTimerTask(this), NO_ANSWER_MS);
        } else {
            runOnUiThread(new ConnectingStatusRunnable(this, 0));
            callManager = CallManager.answer(channelName, this);
        }
        // A uid of 0 lets Agora pick the user id; this side passes no token.
        getRtcEngine().joinChannel(null, channelName, "", 0);
    }

    /** What the other side did, as told by the call row. */
    @Override
    public void onCallStatus(String status) {
        // Any status not matched here, such as TERMINATED, falls to the default and ends the
        // screen as terminated.
        switch (status) {
            case "ACCEPTED":
                runOnUiThread(new CallAnswerRunnable(this, 0));
                break;
            case "REFUSED":
                runOnUiThread(new CallRefusedRunnable(this, 0));
                break;
            case "GIVE_UP":
                runOnUiThread(new CallGiveUpRunnable(this, 0));
                break;
            case "OFFLINE":
                runOnUiThread(new CallOfflineRunnable(this, 1));
                break;
            default:
                runOnUiThread(new CallTerminatedRunnable(this, 0));
                break;
        }
    }

    @Override
    public boolean isConnected() {
        return callActive;
    }

    @Override
    protected void onTokensEnded() {
        // Posts the connected-status runnable with mode 1 instead of setting CallScreen's text;
        // the timer then calls endCall("TERMINATED").
        runOnUiThread(new ConnectedStatusRunnable(this, 1));
    }

    public void setCallActive(boolean active) {
        callActive = active;
        if (active) {
            // Once the call is connected, the end button gets a different listener from the one
            // set in onCreate.
            endButton.setOnClickListener(new ActionClickListener3(this, 4));
        }
    }

    @Override
    public void endCall(String status) {
        // ended is shared with CallScreen.onDestroy, so a second endCall, a back press or a
        // destroy does nothing more.
        if (ended) return;
        ended = true;
        runOnUiThread(() -> {
            // Resources are released first, so the timer stops charging before the call is
            // recorded.
            releaseResources();
            if (callManager != null) {
                callManager.end(status, makeOrReceive == 0, callActive, callStartTime, new NotifySaveCallback(this, callManager.call, 1));
            }
            // finish leads to onDestroy, which skips its own end because ended is already true.
            finish();
        });
    }

    /** The MESSAGE connection was updated for the call message. */
    public void onCallSaved(Message2 message, Connection connection) {
        // The update path, as opposed to CallScreen.onMessageSaved, which runs when a new
        // connection was created.
        CallManager.notifyCall(this, currentUser, otherUser, callActive);
    }

    @Override
    public void releaseResources() {
        // Stops further ticks, so no more minutes are charged.
        timerHandler.removeCallbacks(timerRunnable);
        if (noAnswerTimer != null) {
            noAnswerTimer.cancel();
            noAnswerTimer = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The handler is removed before leaving, so nothing that follows the leave reaches this
        // screen.
        getRtcEngine().removeHandler(eventHandler);
        getRtcEngine().leaveChannel();
    }
}
