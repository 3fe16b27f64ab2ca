/*
 * Continues a message flow after a Message2 is saved; actionType is fixed by whichever constructor
 * was used. The chat constructor (type 0) builds a MESSAGE Connection that mirrors the saved
 * message and queues it with saveEventually, then hands the snackbar and activity to
 * CallSaveCallback type 0 for the final screen update. The voice-call constructor (type 1) passes
 * the message and its connection back to VoiceCallActivity.onCallSaved.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.VoiceCallActivity;

import app.model.Connection;
import app.model.Message2;

public final class MessageSaveCallback implements SaveCallback {

    public final Activity activity;
    public final View snack;
    public final Message2 message;
    public final Connection conn;
    public final int actionType;

    public MessageSaveCallback(Activity activity, View snack, Message2 message) {
        this.activity = activity;
        this.snack = snack;
        this.message = message;
        this.conn = null;
        this.actionType = 0;
    }

    public MessageSaveCallback(VoiceCallActivity callActivity, Message2 message, Connection conn) {
        this.activity = callActivity;
        this.snack = null;
        this.message = message;
        this.conn = conn;
        this.actionType = 1;
    }

    @Override
    public void done(ParseException e) {
        switch (actionType) {
            case 0:
                if (e == null) {
                    Connection conn2 = new Connection();
                    conn2.put("type", "MESSAGE");
                    // Calling increment on a new object gives count the value 1 when it is saved.
                    conn2.increment("count");
                    conn2.setRead(false);
                    conn2.put("fromUser", message.getFromUser());
                    // Sender and recipient are stored both as pointers and as object-id strings,
                    // and messageId is copied from the message that was just saved.
                    conn2.put("fromUserId", message.getFromUser().getObjectId());
                    conn2.put("toUser", message.getToUser());
                    conn2.put("toUserId", message.getToUser().getObjectId());
                    conn2.setMessage(message);
                    conn2.put("messageId", message.getObjectId());
                    conn2.put("text", message.getMessage());
                    conn2.put("messageType", "CHAT");
                    // saveEventually queues the write until it can reach the server, and
                    // CallSaveCallback runs when it completes.
                    conn2.saveEventually(new CallSaveCallback(snack, activity, message));
                } else {
                    AppUtils.hideLoading(activity);
                    AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
                }
                break;
            default:
                // This cast holds because only the voice-call constructor sets a non-zero
                // actionType.
                VoiceCallActivity callActivity = (VoiceCallActivity) activity;
                if (e == null) {
                    callActivity.onCallSaved(message, conn);
                }
                break;
        }
    }
}
