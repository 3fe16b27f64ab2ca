package app.call.tasks;

import android.graphics.Color;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;

/**
 * Runnable that performs one of several UI updates for calls and live streaming,
 * selected by its type.
 */
public final class UiUpdateRunnable implements Runnable {

  public final int type;
  public final Object activity;

  /**
   * Constructs a new UiUpdateRunnable with the specified activity object and case identifier.
   *
   * @param toActivity the object whose UI is updated
   * @param caseIdentifier an integer identifier that specifies which update to execute
   */
  public UiUpdateRunnable(Object toActivity, int caseIdentifier) {
    type = caseIdentifier;
    activity = toActivity;
  }

  @Override
  public final void run() {
    // type fixes what activity must be: 0 a CallActivity, 1 a VoiceCallActivity, 2 a
    // LiveStreamingActivity, any other value an RtcEventHandler. A mismatch throws
    // ClassCastException.
    switch (type) {
      case 0:
        ((CallActivity) activity).statusText.setText(R.string.video_chat_call_ended);
        ((CallActivity) activity).statusText.setTextColor(Color.RED);
        break;

      case 1:
        ((VoiceCallActivity) activity).statusText.setText(R.string.video_chat_connected);
        break;
      case 2:
        ((LiveStreamingActivity) activity).messagesAdapter.notifyDataSetChanged();
        ((LiveStreamingActivity) activity).messagesList.scrollToPosition(0);
        break;
      default:
        ((LiveStreamingActivity.RtcEventHandler) activity).outer.endStream(true);
    }
  }
}
