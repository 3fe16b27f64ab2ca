package dating.inmessage.net.home.calls;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.call.tasks.BaseCallActivity;
import app.handlers.AppUtils;
import app.model.Connection;
import app.model.Message2;
import app.model.User;

import dating.inmessage.net.R;

/**
 * What the video and the voice call screens share: the call's extras (exSubscriberObj the other
 * user, ecHANEL the channel, ecxxMakeOrRece 0 = this user calls, 1 = this user answers), its row
 * (CallManager), the timer that shows its length and charges the caller per started minute, and
 * its end on back or when the screen goes away.
 */
public abstract class CallScreen extends BaseCallActivity implements CallManager.Listener {

    public static final long NO_ANSWER_MS = 30000;

    public User currentUser;
    public User otherUser;
    public String channelName;
    public int makeOrReceive;
    public CallManager callManager;
    public boolean ended = false;

    public TextView statusText;
    public TextView durationText;
    public View callControls;
    public Handler timerHandler = new Handler(Looper.getMainLooper());
    public long callStartTime = 0L;
    public int chargedMinutes = 0;

    private final int tokensPerMinute;
    private final String tokensCounter;

    protected CallScreen(int tokensPerMinute, String tokensCounter) {
        this.tokensPerMinute = tokensPerMinute;
        this.tokensCounter = tokensCounter;
    }

    /** Shows the call length every second; the caller pays tokensPerMinute per started minute and
     * the answering user earns them. */
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.uptimeMillis() - callStartTime) / 1000;
            durationText.setText(CallManager.formatDuration(seconds));
            if (seconds / 60 >= chargedMinutes) {
                if (!CallManager.charge(currentUser, makeOrReceive == 0, tokensPerMinute, tokensCounter)) {
                    onTokensEnded();
                    endCall("TERMINATED");
                    return;
                }
                chargedMinutes++;
            }
            timerHandler.postDelayed(this, 1000);
        }
    };

    /** Shows layout and reads the call's extras and the views that both layouts hold. */
    protected void setUpCall(int layout) {
        setContentView(layout);
        currentUser = User.getCurrent();
        otherUser = getIntent().getParcelableExtra("exSubscriberObj");
        channelName = getIntent().getStringExtra("ecHANEL");
        makeOrReceive = getIntent().getIntExtra("ecxxMakeOrRece", 0);

        statusText = findViewById(R.id.call_status);
        durationText = findViewById(R.id.call_duration);
        callControls = findViewById(R.id.call_controls);
        TextView nameText = findViewById(R.id.call_name);
        nameText.setText(otherUser.getDisplayName());
        AppUtils.loadAvatar(otherUser, (ImageView) findViewById(R.id.call_avatar));
    }

    public abstract boolean isConnected();

    /**
     * Ends the call once with status: tells the other side, leaves the channel, and (caller side)
     * records the call, whose message then goes to the chat.
     */
    public abstract void endCall(String status);

    protected void onTokensEnded() {
        statusText.setText(R.string.tokens_ended);
    }

    public CallManager getCallManager() {
        return callManager;
    }

    /** A new MESSAGE connection was saved for the call message. */
    public void onMessageSaved(Message2 message, Connection connection) {
        CallManager.notifyCall(this, currentUser, otherUser, isConnected());
    }

    @Override
    public void onBackPressed() {
        endCall(isConnected() ? "TERMINATED" : "GIVE_UP");
    }

    @Override
    public void onDestroy() {
        if (!ended) {
            ended = true;
            if (callManager != null) callManager.end(isConnected() ? "TERMINATED" : "GIVE_UP");
        }
        super.onDestroy();
    }
}
