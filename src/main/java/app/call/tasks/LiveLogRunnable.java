package app.call.tasks;

import android.util.Log;

import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;

/**
 * Runnable that performs one of several call and live streaming actions,
 * selected by its type.
 */
public final class LiveLogRunnable implements Runnable {

  public final int type;
  public final Object activity;

  /**
   * Constructs a new LiveLogRunnable with the specified target object and case identifier.
   *
   * @param toActivity the object the selected action works on
   * @param caseIdentifier an integer identifier that specifies which action to execute
   */
  public LiveLogRunnable(Object toActivity, int caseIdentifier) {
    type = caseIdentifier;
    activity = toActivity;
  }

  @Override
  public final void run() {
    // The cast depends on type: 0 is a CallActivity, 1 a VoiceCallActivity, 2 a String log line,
    // and any other value an RtcEventHandler.
    switch (type) {
      case 0:
        ((CallActivity) activity).endCall("REFUSED");
        break;

      case 1:
        ((VoiceCallActivity) activity).statusText.setEnabled(false);
        break;
      case 2:
        // Here activity holds the message text, not an activity.
        Log.v("LIVE\u00a0STREAM", ((String) activity));
        break;
      default:
        ((LiveStreamingActivity.RtcEventHandler) activity).outer.endStream(true);
    }
  }
}
