/*
 * After a sent message is saved, prepends it to the chat list when activity.appendSentMessages is
 * set, then sends a CHAT push notification for it. A failed save does neither, so no push goes out
 * for a message that was not stored.
 */
package app.connections.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.model.Message2;
import dating.inmessage.net.home.connections.ChatActivity;

public final class MessageSaveCallback implements SaveCallback {

    public final ChatActivity activity;
    public final Message2 message;

    public MessageSaveCallback(ChatActivity activity, Message2 message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
            public final void done(ParseException e) {
        
        if (e == null) {
             
            if (activity.appendSentMessages) {
                activity.messagesAdapter.prependMessage(message, activity.recyclerView);
            }
            
            activity.sendPushNotification(message, "CHAT");
            
        }
    }
}
