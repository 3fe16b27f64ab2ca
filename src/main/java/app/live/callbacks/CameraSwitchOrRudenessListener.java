/*
 * Click handler with two roles chosen by the action code: 0 flips the broadcast camera through the
 * RTC engine, and any other value reports the stream for RUDENESS_OR_ABUSE.
 */
package app.live.callbacks;

import android.view.View;

import dating.inmessage.net.home.live.LiveStreamingActivity;

public final class CameraSwitchOrRudenessListener implements View.OnClickListener {

    public final int action;
    public final LiveStreamingActivity activity;

    public CameraSwitchOrRudenessListener(LiveStreamingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final LiveStreamingActivity activity;
        switch (this.action) {
            case 0:
                // Needs a live engine; EndStreamClickListener sets rtcEngine to null once the
                // stream ends.
                this.activity.rtcEngine.switchCamera();
                break;
            default:
                activity = this.activity;
                activity.reportStream("RUDENESS_OR_ABUSE");
                break;
        }
    }
}
