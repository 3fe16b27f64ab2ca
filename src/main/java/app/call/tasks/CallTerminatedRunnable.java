/*
 * Runnable for a terminated call: kind 0 ends the call with the TERMINATED reason and detaches the
 * call manager's listener, and any other kind turns the status text red.
 */
package app.call.tasks;

import android.graphics.Color;

import dating.inmessage.net.home.calls.VoiceCallActivity;

public final class CallTerminatedRunnable implements Runnable {
    public final int kind;
    public final VoiceCallActivity activity;
    public CallTerminatedRunnable(VoiceCallActivity c, int kind) {
        this.kind = kind;
        activity = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Kind 0 first queues a kind 1 instance on the UI thread, so the text also turns
                // red before the call ends.
                activity.runOnUiThread(new CallTerminatedRunnable(activity, 1));
                activity.endCall("TERMINATED");
                activity.getCallManager().setListener(null);
                break;

            default:
                activity.statusText.setTextColor(Color.RED);
        }
    }
}
