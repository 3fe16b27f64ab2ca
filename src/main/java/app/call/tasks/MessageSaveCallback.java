/*
 * Second step of the connection lookup that CallMessageCallback starts, which passes the result of
 * the opposite-direction query here. A found record is refilled with the message, the call and
 * both users in the current-to-other direction, marked unread, counted and saved with
 * CallSaveCallback. If no record is found, a new MESSAGE connection is built with the same fields
 * and saved with MessageSavedCallback kind 0, which calls the activity's onMessageSaved.
 */
package app.call.tasks;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.handlers.CallSaveCallback;
import app.model.Call;
import app.model.Connection;
import app.model.Message2;
import dating.inmessage.net.home.calls.VoiceCallActivity;

public final class MessageSaveCallback<T extends ParseObject> implements GetCallback<T> {
    public final VoiceCallActivity activity;
    public final String messageType;
    public final Message2 message;
    public final Call call;

    public MessageSaveCallback(VoiceCallActivity c, String messageType, Message2 message, Call call) {
        this.activity = c;
        this.messageType = messageType;
        this.message = message;
        this.call = call;
    }

    @Override
    public void done(ParseObject result, ParseException e) {
        final VoiceCallActivity activity = this.activity;
        final String messageType = this.messageType;
        final Message2 message = this.message;
        final Call call = this.call;
        final Connection connection = (Connection) result;

        // A found record was stored with the other user as its sender.
        if (e == null) { // found
            connection.put("type", "MESSAGE");
            connection.put("messageType", messageType);
            if (message.getMessage() != null) {
                connection.put("text", message.getMessage());
            }
            connection.setMessage(message);
            connection.put("call", call);
            connection.put("messageId", message.getObjectId());
            // fromUser and toUser are overwritten with the current direction, so after this save
            // the record points from the current user to the other user.
            connection.put("fromUser", activity.currentUser);
            connection.put("toUser", activity.otherUser);
            connection.put("fromUserId", activity.currentUser.getObjectId());
            connection.put("toUserId", activity.otherUser.getObjectId());
            connection.setRead(false);
            connection.increment("count");
            connection.saveInBackground(new CallSaveCallback(activity, message, connection, 2));
        }

        else { // not found (create new)
            final Connection connection1 = new Connection();

            connection1.put("type", "MESSAGE");
            connection1.put("messageType", messageType);
            if (message.getMessage() != null) {
                connection1.put("text", message.getMessage());
            }
            connection1.put("fromUser", activity.currentUser);
            connection1.put("toUser", activity.otherUser);
            connection1.put("fromUserId", activity.currentUser.getObjectId());
            connection1.put("toUserId", activity.otherUser.getObjectId());
            connection1.setRead(false);
            // The new object has no count yet, so increment sets it to 1.
            connection1.increment("count");
            connection1.put("call", call);
            connection1.setMessage(message);
            connection1.put("messageId", message.getObjectId());
            connection1.saveInBackground(new MessageSavedCallback(activity, message, connection1, 0));
        }
    }
}
