package app.call.tasks;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import app.model.Call;
import app.model.Connection;
import app.model.Message2;

import dating.inmessage.net.home.calls.CallActivity;

/**
 * Callback for fetching the connection that a call message belongs to. Updates and saves the
 * connection when found, otherwise looks it up in the opposite direction.
 */
public final class MessageFetchCallback<T extends ParseObject> implements GetCallback<T> {
  public final CallActivity call;
  public final String messageType;
  public final Message2 message;
  public final Call callRecord;

  /**
   * Constructs a new MessageFetchCallback for handling message fetch operations.
   *
   * @param callActivity the CallActivity instance that will handle the callback
   * @param callMessageType the type of message being processed
   * @param messageObject the Message2 object containing message data
   * @param callObject the Call object associated with this message
   */
  public MessageFetchCallback(CallActivity callActivity, String callMessageType, Message2 messageObject, Call callObject) {
    call = callActivity;
    messageType = callMessageType;
    message = messageObject;
    callRecord = callObject;
  }

  /**
   * Called when a fetch operation or query operation is complete.
   *
   * @param obj The object retrieved from the backend. Will be null if there was an error.
   * @param e includes information about the error that occurred during the fetch or query.
   */
  @Override
  public final void done(ParseObject obj, ParseException e) {
    // On success the fetched connection is updated in place. fromUser and toUser are always
    // rewritten, so the current user becomes the sender.
    if (e == null) {
      Connection callMessage = (Connection) obj;
      callMessage.put("type", "MESSAGE");
      callMessage.put("messageType", messageType);
      // A null text leaves any earlier text on the connection unchanged.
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
      // Adds 1 to count for each call message recorded.
      callMessage.increment("count");
      callMessage.saveInBackground(new CallMessageSaveCallback(call, message, callMessage));
    } else {
      // Any error, including no match, leads to a second lookup with the two users swapped.
      ParseQuery query = Connection.newQuery();
      query.whereEqualTo("toUser", call.currentUser);
      query.whereEqualTo("fromUser", call.otherUser);
      query.whereEqualTo("type", "MESSAGE");
      query.getFirstInBackground(new MessageFetchFallbackCallback(call, messageType, message, callRecord));
    }
  }
}
