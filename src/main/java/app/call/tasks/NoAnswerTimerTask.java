/*
 * TimerTask that ends the call with the NO_ANSWER reason when it fires; CallAnswerRunnable cancels
 * the activity's noAnswerTimer so that an answered call is not ended this way.
 */
package app.call.tasks;

import dating.inmessage.net.home.calls.VoiceCallActivity;

import java.util.TimerTask;

public class NoAnswerTimerTask extends TimerTask {
    public final VoiceCallActivity activity;
    public NoAnswerTimerTask(VoiceCallActivity c) {
        activity = c;
    }

    @Override
    public void run() {
        activity.endCall("NO_ANSWER");
    }
}
