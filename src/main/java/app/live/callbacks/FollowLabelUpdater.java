/*
 * Runnable that sets a label to the follow-user string formatted with the stream author's first
 * name. It is posted with runOnUiThread, because view text must be changed on the main thread.
 */
package app.live.callbacks;

import android.widget.TextView;

import dating.inmessage.net.R;
import dating.inmessage.net.home.live.LiveStreamingActivity;

public final class FollowLabelUpdater implements Runnable {

    public final LiveStreamingActivity activity;
    public final TextView label;

    public FollowLabelUpdater(LiveStreamingActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void run() {
        final LiveStreamingActivity activity = this.activity;
        final TextView label = this.label;
        // The string resource is expected to hold one format placeholder for the first name.
        label.setText(String.format(activity.getString(R.string.live_follow_user),
                                    activity.liveStreaming.getAuthor().getFirstName()));
    }
}
