package app.runnables;

import androidx.appcompat.widget.AppCompatButton;

import dating.inmessage.net.R;
import dating.inmessage.net.home.live.LiveStreamingActivity;

/**
 * The follow button of the "stream ended" screen. Kind 3: it shows that the viewer now follows
 * the host, and cannot be pressed again. Kind 2: the follow could not be saved, so the button
 * offers to follow again.
 */
public final class ButtonUiRunnable implements Runnable {
    public final LiveStreamingActivity activity;
    public final AppCompatButton button;
    public final int kind;

    public ButtonUiRunnable(LiveStreamingActivity activity, AppCompatButton button, int kind) {
        this.activity = activity;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            button.setText(String.format(activity.getString(R.string.follow_user), activity.liveStreaming.getAuthor().getFirstName()));
            button.setEnabled(true);
            return;
        }
        button.setText(String.format(activity.getString(R.string.follow_user_following), activity.liveStreaming.getAuthor().getFirstName()));
        button.setEnabled(false);
    }
}
