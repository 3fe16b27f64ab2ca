package app.call.tasks;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.model.Connection;
import app.model.Message2;

import dating.inmessage.net.home.calls.CallActivity;

/**
 * Callback for saving a call message in the calls feature. Implements SaveCallback
 * to handle the result of a save operation for messages during a call.
 */
public final class CallMessageSaveCallback implements SaveCallback {
  /**
   * Used when the first lookup found the connection.
   */
  public final CallActivity activity;
  public final Message2 message;
  public final Connection callMessage;

  /**
   * Constructs a new CallMessageSaveCallback with the specified parameters.
   *
   * @param messageActivity the CallActivity instance that will receive sent message
   * @param messageObject the message being saved
   * @param messageCallObject the connection associated with this message
   */
  public CallMessageSaveCallback(CallActivity messageActivity, Message2 messageObject, Connection messageCallObject) {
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
    // A failed save is dropped. onMessageSaved is not called and nothing retries.
    if (e == null) {
      // The same handler as the retry and backup callbacks. callMessage is the connection that was
      // just saved.
      activity.onMessageSaved(message, callMessage);
    }
  }
}
