/*
 * Runnable that sets the status text: kind 0 shows the connected message, and any other kind shows
 * the tokens-ended message.
 */
package app.call.tasks;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.VoiceCallActivity;

public final class ConnectedStatusRunnable implements Runnable {
    public final int kind;
    public final VoiceCallActivity activity;
    public ConnectedStatusRunnable(VoiceCallActivity c, int kind) {
        this.kind = kind;
        activity = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.statusText.setText(R.string.video_chat_connected);
                break;

            // Any nonzero kind takes this branch.
            default:
                activity.statusText.setText(R.string.tokens_ended);
        }
    }
}
