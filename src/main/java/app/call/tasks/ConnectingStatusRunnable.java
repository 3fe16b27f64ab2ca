/*
 * Runnable that shows the connecting message in the status text for kind 0 and finishes the call
 * activity for any other kind.
 */
package app.call.tasks;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.VoiceCallActivity;

public final class ConnectingStatusRunnable implements Runnable {
    public final int kind;
    public final VoiceCallActivity activity;
    public ConnectingStatusRunnable (VoiceCallActivity c, int kind) {
        this.kind = kind;
        activity = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.statusText.setText(R.string.video_chat_connecting);
                break;

            // Nonzero kinds close the screen instead of updating the text.
            default:
                activity.finish();
        }
    }
}
