/*
 * Receives the Connection record looked up for a chat and records the message just sent on it. A
 * found connection gets the message fields, an unread flag and an incremented count, then is saved
 * with a MessageSavedCallback. An OBJECT_NOT_FOUND error instead builds a fresh Connection on
 * activity.connection with the same fields and saves it with an ActionSaveCallback. Other error
 * codes, or no connection and no error, leave everything untouched.
 */
package app.connections.callbacks;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.call.tasks.MessageSavedCallback;
import app.handlers.ActionSaveCallback;
import app.model.Connection;
import app.model.Message2;
import dating.inmessage.net.home.connections.ChatActivity;

public final class MessageFetchCallback implements GetCallback<Connection> {

    public final ChatActivity activity;
    public final String messageType;
    public final Message2 message;

    public MessageFetchCallback(ChatActivity activity, String messageType, Message2 message) {
        this.activity = activity;
        this.messageType = messageType;
        this.message = message;
    }
    
    @Override
            public final void done(Connection connection, ParseException e) {
        
        if (connection != null) {
            
            // All fields are written before saveInBackground, so one save carries the whole
            // update; text is only written when the message has some, so a message without text
            // leaves the connection's previous text in place.
            connection.put("type", "MESSAGE");
            connection.put("messageType", messageType);
            
            if (message.getMessage() != null) {
                connection.put("text", message.getMessage());
            }
            
            connection.setMessage(message);
            connection.put("messageId", message.getObjectId());
            connection.put("fromUser", message.getFromUser());
            connection.put("toUser", message.getToUser());
            // getFromUser() and getToUser() must be non-null here, since their object ids are read
            // directly.
            connection.put("fromUserId", message.getFromUser().getObjectId());
            connection.put("toUserId", message.getToUser().getObjectId());
            
            connection.setRead(false);
            
            connection.increment("count");
            
            connection.saveInBackground(new MessageSavedCallback(activity, message, connection, 1));
            
        } else {

            if (e != null) {
                if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {

                    // Stored on the activity before saving, replacing whatever activity.connection
                    // held.
                    activity.connection = new Connection();
                    activity.connection.put("type", "MESSAGE");
                    activity.connection.put("messageType", messageType);
                    
                        if (message.getMessage() != null) {
                            activity.connection.put("text", message.getMessage());
                        }
                    
                    activity.connection.put("fromUser", message.getFromUser());
                    activity.connection.put("toUser", message.getToUser());
                    activity.connection.put("fromUserId", message.getFromUser().getObjectId());
                    activity.connection.put("toUserId", message.getToUser().getObjectId());

                    activity.connection.setRead(false);

                    activity.connection.increment("count");

                    activity.connection.setMessage(message);
                    activity.connection.put("messageId", message.getObjectId());

                    activity.connection.saveInBackground(new ActionSaveCallback(activity, message, 1));
                }
            }
        }
    }
}
