/*
 * Click handler with two roles chosen by the action code: 0 closes the screen, and any other value
 * reports the stream with the reason DONT_LIKE.
 */
package app.live.callbacks;

import android.app.Activity;
import android.view.View;

import dating.inmessage.net.home.live.LiveStreamingActivity;

public final class CloseOrDislikeClickListener implements View.OnClickListener {

    public final int action;
    public final LiveStreamingActivity activity;

    public CloseOrDislikeClickListener(LiveStreamingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Activity activity;
        switch (this.action) {
            case 0:
                activity = this.activity;
                // finish closes the activity directly, without the back-press handling the other
                // back listeners use.
                activity.finish();
                break;
            default:
                final LiveStreamingActivity live_av = this.activity;
                // The report sheet wires its don't-like entry with code 1, which reaches this
                // branch.
                live_av.reportStream("DONT_LIKE");
                break;
        }
    }
}
