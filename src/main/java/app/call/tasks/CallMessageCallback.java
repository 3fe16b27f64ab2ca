/*
 * Parse get callback that updates the MESSAGE connection between the current user and the other
 * user after a call message is saved. If the lookup in the current-to-other direction succeeds, it
 * fills the record with the message, the call and both users, marks it unread, increments its
 * count and saves it, passing the result to MessageSavedCallback. If the lookup fails, it queries
 * the opposite direction and leaves it to MessageSaveCallback to update or create the record.
 */
package app.call.tasks;

import app.model.Call;
import app.model.Connection;
import app.model.Message2;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import dating.inmessage.net.home.calls.VoiceCallActivity;

public final class CallMessageCallback<T extends ParseObject> implements GetCallback<T> {
    public final VoiceCallActivity activity;
    public final String messageType;
    public final Message2 message;
    public final Call call;

    public CallMessageCallback(VoiceCallActivity c, String mssgType, Message2 mssg, Call callRecord) {
        activity = c;
        messageType = mssgType;
        message = mssg;
        call = callRecord;
    }

    @Override
    public void done(ParseObject result, ParseException e) {
        final VoiceCallActivity activity = this.activity;
        final String messageType = this.messageType;
        final Message2 message = this.message;
        final Call call = this.call;
        final Connection connection = (Connection) result;

        // Any error, not only a missing record, takes the else branch and starts the reverse
        // lookup.
        if (e == null) { // found
            connection.put("type", "MESSAGE");
            connection.put("messageType", messageType);
            if (message.getMessage() != null) {
                connection.put("text", message.getMessage());
            }
            connection.setMessage(message);
            connection.put("call", call);
            connection.put("messageId", message.getObjectId());
            connection.put("fromUser", activity.currentUser);
            connection.put("toUser", activity.otherUser);
            connection.put("fromUserId", activity.currentUser.getObjectId());
            connection.put("toUserId", activity.otherUser.getObjectId());
            connection.setRead(false);
            connection.increment("count");
            connection.saveInBackground(new MessageSavedCallback(activity, message, connection, 0));
        }

        else { // not found: look for the connection stored in the other direction
            // The reverse query swaps fromUser and toUser, so a record first stored with the other
            // user as sender is found and reused.
            final ParseQuery<Connection> query = Connection.newQuery();
            query.whereEqualTo("toUser", activity.currentUser);
            query.whereEqualTo("fromUser", activity.otherUser);
            query.whereEqualTo("type", "MESSAGE");

            query.getFirstInBackground(new MessageSaveCallback(activity, messageType, message, call));
        }
    }
}
