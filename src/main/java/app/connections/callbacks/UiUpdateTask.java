/*
 * Runnable that applies one of three view updates, selected by kind, with target and payload cast
 * to the types that kind expects. Kind 0 writes a user's online status into a ChatActivity, kind 1
 * marks a live-stream follow button as following, and any other kind shows a message on a
 * BasicInfoActivity. It touches views, so it has to run on the UI thread, for example through
 * runOnUiThread.
 */
package app.connections.callbacks;

import app.component.DateFormatter;
import app.config.RaveConfig;
import app.live.callbacks.LiveStreamingButtonCallback;
import app.model.User;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity;

public final class UiUpdateTask implements Runnable {

    /**
     * Must match target and payload: 0 needs ChatActivity and User, 1 needs
     * LiveStreamingButtonCallback and AppCompatButton, and others need BasicInfoActivity and
     * String; a mismatch fails with ClassCastException in run().
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public UiUpdateTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override public final void run() {

        switch (kind) {

            case 0:

                ChatActivity activity0 = (ChatActivity) target;
                User user0 = (User) payload;

                if (user0.getLastOnline() != null) {

                    // A hidden status shows the private text; the timing branches run only when
                    // it is shown.
                    if (!user0.isOnlineStatusShown()) {
                        activity0.statusText.setText(
                                activity0.getString(R.string.user_status_private));
                    } else {
                        // Both first branches show the same ago text, so only crossing
                        // ONLINE_THRESHOLD changes output; age is measured from getLastOnline.
                        if (System.currentTimeMillis() - user0.getLastOnline().getTime() > (RaveConfig.ONLINE_AGO_THRESHOLD)) {

                            String text = activity0.getString(R.string.user_status_online_ago);
                            activity0.statusText.setText(String.format(text,
                                    DateFormatter.format(user0.getLastOnline().getTime())));

                        } else if (System.currentTimeMillis() - user0.getLastOnline().getTime() > (RaveConfig.ONLINE_THRESHOLD)) {

                            String text = activity0.getString(R.string.user_status_online_ago);
                            activity0.statusText.setText(String.format(text,
                                    DateFormatter.format(user0.getLastOnline().getTime())));

                        } else {
                            // Reached when the elapsed time is at most ONLINE_THRESHOLD, including
                            // a last-online time in the future, where the difference is negative.
                            activity0.statusText.setText(
                                    activity0.getString(R.string.user_status_online));
                        }
                    }
                } else {
                    // A null last-online value shows offline whatever the privacy flag.
                    activity0.statusText.setText(activity0.getString(R.string.user_status_offline));
                }

                break;

            case 1:

                LiveStreamingButtonCallback callback = (LiveStreamingButtonCallback) target;
                AppCompatButton followButton = (AppCompatButton) payload;

                // The button shows that the user now follows the stream author and is disabled, so
                // it no longer accepts clicks.
                String text = callback.activity.getString(R.string.follow_user_following);

                followButton.setText(String.format(text, callback.activity.liveStreaming.getAuthor().getFirstName()));
                followButton.setEnabled(false);

                break;

            default:

                BasicInfoActivity activity2 = (BasicInfoActivity) target;

                String m = (String) payload;

                // The message view is made visible before its text is set, so a view hidden
                // earlier shows this message.
                activity2.messageText.setVisibility(View.VISIBLE);
                activity2.messageText.setText(m);

                break;

        }
    }
}
