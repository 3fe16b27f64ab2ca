/*
 * Handles the result of fetching an AutoMessages row. On success it builds an unread text Message2
 * from the row's response, addressed from the chat's current user to its other user, and saves it
 * in the background through a MessageSaveCallback. The chat screen is reached by casting the
 * listener to MultiCallback and its callbackTarget to ChatActivity.
 */
package app.model;

import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.tasks2.MultiCallback;
import dating.inmessage.net.home.connections.ChatActivity;
import app.connections.callbacks.MessageSaveCallback;

public class AutoMessageCallback implements GetCallback<AutoMessages> {

    public final AutoMessages.AutoMessageListener listener;

    public AutoMessageCallback(AutoMessages.AutoMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void done(AutoMessages autoMessages, ParseException e) {
        // On any error no message is built and autoMessageSent keeps its previous value.
        if (e == null) {

            Log.d("TAG", String.format("autoMessagesModel %s", autoMessages.getString("response")));

            // Both casts throw ClassCastException unless the listener is a MultiCallback whose
            // callbackTarget is a ChatActivity.
            ChatActivity activity = (ChatActivity)((MultiCallback)listener).callbackTarget;
            // The flag is set before the save starts, so it stays true even if the save later
            // fails.
            activity.autoMessageSent = true;
            Message2 message = new Message2();
            message.put("message", autoMessages.getString("response"));
            // Marks the message as text, not a file.
            message.setMessageFile(false);
            message.put("fromUser", activity.currentUser);
            message.put("fromUserId", activity.currentUser.getObjectId());
            message.put("toUser", activity.otherUser);
            message.put("toUserId", activity.otherUser.getObjectId());
            message.setRead(false);
            message.saveInBackground(new MessageSaveCallback(activity, message));
        }
    }
}
