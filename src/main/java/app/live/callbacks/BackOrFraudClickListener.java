/*
 * Click handler whose action code picks one of two behaviours: 0 runs the activity's back-press
 * handling, and any other value reports the current stream with the reason FRAUD_OR_SCAM.
 */
package app.live.callbacks;

import android.view.View;

import dating.inmessage.net.home.live.LiveStreamingActivity;

public final class BackOrFraudClickListener implements View.OnClickListener {

    public final int action;
    public final LiveStreamingActivity activity;

    public BackOrFraudClickListener(LiveStreamingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final LiveStreamingActivity activity;
        // The report sheet builds this listener with code 1, so its fraud entry takes the default
        // branch.
        switch (this.action) {
            case 0:
                activity = this.activity;
                activity.onBackPressed();
                break;
            default:
                activity = this.activity;
                // The reason string is passed unchanged to the activity's reportStream.
                activity.reportStream("FRAUD_OR_SCAM");
                break;
        }
    }
}
