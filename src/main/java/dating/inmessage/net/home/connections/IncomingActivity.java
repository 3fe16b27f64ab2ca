/*
 * Shows an incoming call from the caller in the extras. It rings and vibrates in a loop while it
 * follows the call row through CallManager.follow. Any status the row reports, or the local
 * timeout after RING_MS, stops the ringing and closes the screen. Declining stops the ringing,
 * marks the call refused for the caller and finishes. onDestroy always stops the ringing, stops
 * following and releases the player.
 */
package dating.inmessage.net.home.connections;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.click.ProfileClickListener;
import app.handlers.AppUtils;
import app.home.ui.ScreenClickListener;
import app.model.User;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.CallManager;

/**
 * The ringing screen for a call to this user. Extras: subscriber (the caller), channel, and
 * callCode ("112" voice, "113" video). Answer opens the call screen; decline tells the caller.
 */
public class IncomingActivity extends AppCompatActivity implements CallManager.Listener {

    /**
     * Equal to CallScreen.NO_ANSWER_MS, so the caller's timeout and this one match.
     */
    public static final long RING_MS = 30000;

    public User subscriber;
    public String channelName;
    public String callCode;
    public MediaPlayer ringtonePlayer;
    public Vibrator vibrator;
    public Timer timeoutTimer;
    public CallManager callManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming);
        subscriber = getIntent().getParcelableExtra("subscriber");
        channelName = getIntent().getStringExtra("channel");
        callCode = getIntent().getStringExtra("callCode");

        TextView nameText = findViewById(R.id.call_name);
        nameText.setText(subscriber.getDisplayName());
        TextView typeText = findViewById(R.id.call_status);
        // Any code other than "112" is shown as a video call.
        typeText.setText(callCode.equals("112") ? R.string.incoming_voice_call : R.string.incoming_video_call);
        AppUtils.loadAvatar(subscriber, (ImageView) findViewById(R.id.call_avatar));
        findViewById(R.id.call_accept).setOnClickListener(new ProfileClickListener(this, 3));
        findViewById(R.id.call_decline).setOnClickListener(new ScreenClickListener(this, 6));

        ringtonePlayer = CallManager.ring(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The pattern is wait 0 ms, vibrate 800 ms, pause 800 ms; a repeat index of 0 loops it
            // until cancel.
            vibrator.vibrate(new long[]{0, 800, 800}, 0);
        }
        // Unanswered, the screen closes when the caller's no-answer time is up, or before, once the
        // call leaves CALLING (the caller gave up, or it was refused or answered).
        timeoutTimer = new Timer();
        // The task runs on the Timer's thread; onCallStatus moves the work onto the UI thread.
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                onCallStatus("NO_ANSWER");
            }
        }, RING_MS);
        // Following starts after ringing, so a status that arrives early still finds the player
        // and the timer to stop.
        callManager = CallManager.follow(channelName, this);
    }

    @Override
    public void onCallStatus(String status) {
        // Every status closes the screen, whatever its value; the status is not inspected.
        runOnUiThread(() -> {
            stopRinging();
            finish();
        });
    }

    /**
     * Can run more than once, since the timer and the vibrator are set to null; the player is only
     * stopped here and released in onDestroy.
     */
    public void stopRinging() {
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    public void declineCall() {
        stopRinging();
        // Stops the local alerts before telling the caller, so nothing keeps ringing while the
        // refusal is sent.
        CallManager.refuse(channelName);
        finish();
    }

    @Override
    public void onBackPressed() {
        declineCall();
    }

    @Override
    protected void onDestroy() {
        stopRinging();
        // Stops following the call row, so no status arrives after the screen is gone.
        callManager.stop();
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        super.onDestroy();
    }
}
