package app.call.tasks;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.model.Connection;
import app.model.Message2;

import dating.inmessage.net.home.calls.CallActivity;

/**
 * Callback for saving a call message on a connection found by the second lookup.
 */
public final class CallMessageRetryCallback implements SaveCallback {
  /**
   * Reached only after the first lookup failed and the reversed lookup found a connection.
   */
  public final CallActivity activity;
  public final Message2 message;
  public final Connection callMessage;

  /**
   * Constructs a new CallMessageRetryCallback with the specified parameters.
   *
   * @param messageActivity the CallActivity instance that will receive sent message
   * @param messageObject the message being saved
   * @param messageCallObject the connection associated with this message
   */
  public CallMessageRetryCallback(CallActivity messageActivity, Message2 messageObject, Connection messageCallObject) {
    activity = messageActivity;
    message = messageObject;
    callMessage = messageCallObject;
  }

  /**
   * Called when a save operation is complete. This method checks if
   * the operation was successful, if so, it calls the appropriate method
   * in the CallActivity to process the message.
   *
   * @param e if the operation is not successful, includes info about the error
   */
  @Override
  public final void done(ParseException e) {
    // On failure the message is not reported to the activity and the save is not repeated.
    if (e == null) {
      activity.onMessageSaved(message, callMessage);
    }
  }
}
