/*
 * Runnable that updates the voice call screen's status text: kind 0 disables the status view, and
 * every other kind shows the busy-in-call message.
 */
package app.call.tasks;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.VoiceCallActivity;

public final class BusyStatusRunnable implements Runnable {
    public final int kind;
    public final VoiceCallActivity activity;
    public BusyStatusRunnable(VoiceCallActivity c, int kind) {
        this.kind = kind;
        activity = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.statusText.setEnabled(false);
                break;

            // Any nonzero kind lands here, so kinds 1 and 5 behave alike.
            default:
                activity.statusText.setText(R.string.video_chat_busy_in_call);
        }
    }
}
