/*
 * Runnable for the give-up path: kind 0 ends the call with the GIVE_UP reason, and any other kind
 * sets the status text to the busy message.
 */
package app.call.tasks;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.VoiceCallActivity;

public final class CallGiveUpRunnable implements Runnable {
    public final int kind;
    public final VoiceCallActivity activity;
    public CallGiveUpRunnable(VoiceCallActivity c, int kind) {
        this.kind = kind;
        this.activity = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.endCall("GIVE_UP");
                break;

            default:
                activity.statusText.setText(R.string.video_chat_busy);
        }
    }
}
