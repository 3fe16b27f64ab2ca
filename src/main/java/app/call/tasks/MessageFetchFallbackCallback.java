package app.call.tasks;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.model.Call;
import app.model.Connection;
import app.model.Message2;

import dating.inmessage.net.home.calls.CallActivity;

/**
 * Callback used when the connection was not found in the first direction.
 * Updates the found connection, or creates a new one when none exists.
 */
public final class MessageFetchFallbackCallback<T extends ParseObject> implements GetCallback<T> {
  public final CallActivity call;
  public final String messageType;
  public final Message2 message;
  public final Call callRecord;

  /**
   * Constructs a new MessageFetchFallbackCallback to handle the results of a message fetch operation.
   *
   * @param callActivity the CallActivity instance that will handle the callback
   * @param callMessageType the type of message being processed
   * @param messageObject the Message2 object containing message data
   * @param callObject the Call object associated with this message
   */
  public MessageFetchFallbackCallback(CallActivity callActivity, String callMessageType, Message2 messageObject, Call callObject) {
    call = callActivity;
    messageType = callMessageType;
    message = messageObject;
    callRecord = callObject;
  }

  /**
   * Called when a fetch operation or query operation is complete.
   *
   * @param obj The object retrieved from the backend. Will be null if there was an error.
   * @param e Includes information about the error that occurred during the fetch or query.
   */
  @Override
  public final void done(ParseObject obj, ParseException e) {
    // An error here, which getFirst also reports when nothing matches, means no connection was
    // found in either direction. A new one is built with the same fields as an update.
    if (e != null) {
      Connection callMessage = new Connection();
      callMessage.put("type", "MESSAGE");
      callMessage.put("messageType", messageType);
      // On a new connection a null text leaves the field unset.
      if (message.getMessage() != null) {
        callMessage.put("text", message.getMessage());
      }
      callMessage.put("fromUser", call.currentUser);
      callMessage.put("toUser", call.otherUser);
      callMessage.put("fromUserId", call.currentUser.getObjectId());
      callMessage.put("toUserId", call.otherUser.getObjectId());
      callMessage.setRead(false);
      // On a new object count has no value yet, so it becomes 1.
      callMessage.increment("count");
      callMessage.put("call", callRecord);
      callMessage.setMessage(message);
      callMessage.put("messageId", message.getObjectId());
      callMessage.saveInBackground(new CallMessageBackupCallback(call, message, callMessage));

    } else {
      // The connection stored with the users reversed is reused. Overwriting fromUser and toUser
      // flips its direction to current user to remote user.
      Connection callMessage = (Connection) obj;
      callMessage.put("type", "MESSAGE");
      callMessage.put("messageType", messageType);
      if (message.getMessage() != null) {
        callMessage.put("text", message.getMessage());
      }
      callMessage.setMessage(message);
      callMessage.put("call", callRecord);
      callMessage.put("messageId", message.getObjectId());
      callMessage.put("fromUser", call.currentUser);
      callMessage.put("toUser", call.otherUser);
      callMessage.put("fromUserId", call.currentUser.getObjectId());
      callMessage.put("toUserId", call.otherUser.getObjectId());
      callMessage.setRead(false);
      callMessage.increment("count");
      callMessage.saveInBackground(new CallMessageRetryCallback(call, message, callMessage));
    }
  }
}
