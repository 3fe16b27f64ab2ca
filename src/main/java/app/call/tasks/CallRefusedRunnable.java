/*
 * Runnable for a refused call: kind 0 ends the call with the REFUSED reason, and every other kind
 * sets the status text to the offline message.
 */
package app.call.tasks;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.VoiceCallActivity;

public final class CallRefusedRunnable implements Runnable {
    public final int kind;
    public final VoiceCallActivity activity;
    public CallRefusedRunnable(VoiceCallActivity c, int kind) {
        this.kind = kind;
        activity = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.endCall("REFUSED");
                break;
            default:
                activity.statusText.setText(R.string.video_chat_offline);
        }
    }
}
