/*
 * Runnable that shows the contacting message in the status text for kind 0 and makes the call
 * controls visible for any other kind.
 */
package app.call.tasks;

import android.view.View;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.VoiceCallActivity;

public final class ContactingStatusRunnable implements Runnable {
    public final int kind;
    public final VoiceCallActivity activity;
    public ContactingStatusRunnable(VoiceCallActivity c, int kind) {
        this.kind = kind;
        activity = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.statusText.setText(R.string.video_chat_contacting);
                break;

            // CallAnswerRunnable posts kind 1 of this class to show the controls once a call is
            // answered.
            default:
                activity.callControls.setVisibility(View.VISIBLE);
        }
    }
}
