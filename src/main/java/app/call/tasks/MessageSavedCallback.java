/*
 * Save callback that reports a saved connection back to the screen that sent the message. Kind 0
 * casts target to VoiceCallActivity and any other kind casts it to ChatActivity. Both call
 * onMessageSaved with the message and the connection, and only when the save had no error.
 */
package app.call.tasks;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.connections.ChatActivity;

import app.model.Connection;
import app.model.Message2;

public final class MessageSavedCallback implements SaveCallback {
    public final int kind;
    /**
     * target must match kind, or the cast in done throws ClassCastException.
     */
    public final Object target;
    public final Message2 message;
    public final Connection record;

    public MessageSavedCallback(AppCompatActivity c, Message2 message, Connection connection, int kind) {
        this.kind = kind;
        this.target = c;
        this.message = message;
        this.record = connection;
    }

    @Override
    public void done(ParseException e) {
        switch (kind) {
            case 0:
                final VoiceCallActivity activity = (VoiceCallActivity) target;
                final Message2 message = this.message;
                final Connection connection = this.record;

                // A failed save is dropped without notifying the activity or showing an error.
                if (e == null) {
                    activity.onMessageSaved(message, connection);
                }
                break;

            default:
                final ChatActivity activity1 = (ChatActivity) target;
                final Message2 message1 = this.message;
                final Connection connection1 = this.record;

                if (e == null) {
                    activity1.onMessageSaved(message1, connection1);
                }
        }
    }
}
