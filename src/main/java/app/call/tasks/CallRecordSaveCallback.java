/*
 * Save callback shared by two flows, chosen by kind. Kind 0 runs after a call message is saved on
 * the call screen and starts the lookup of the sender-to-receiver MESSAGE connection, which
 * CallMessageCallback continues. Any other kind runs after a file is saved in the chat screen,
 * attaches that file to its message and saves the message again.
 */
package app.call.tasks;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.connections.ChatActivity;

import app.callbacks.FragmentSaveCallback;
import app.handlers.AppUtils;
import app.model.Call;
import app.model.Connection;
import app.model.Message2;

public final class CallRecordSaveCallback implements SaveCallback {
    public final int kind;
    /**
     * target and payload are untyped: for kind 0 they must be a VoiceCallActivity and a Call, and
     * for other kinds a ChatActivity and a ParseFile, or the casts below throw ClassCastException.
     */
    public final Object target;
    public final Message2 message;
    public final Object payload;

    public CallRecordSaveCallback(AppCompatActivity c, Message2 record, Object ref, int kind) {
        this.kind = kind;
        this.target = c;
        this.message = record;
        this.payload = ref;
    }

    @Override
    public void done(ParseException e) {
        switch (kind) {
            case 0:
                final VoiceCallActivity videoCallHandler = (VoiceCallActivity) target;
                final Message2 messageRecord = this.message;
                final Call call = (Call) payload;

                // If this save fails, the error is shown.
                if (e == null) {   // Saved successfully.
                    final ParseQuery<Connection> connectionParseQuery = Connection.newQuery();

                    connectionParseQuery.whereEqualTo("fromUser", videoCallHandler.currentUser);
                    connectionParseQuery.whereEqualTo("toUser", videoCallHandler.otherUser);
                    connectionParseQuery.whereEqualTo("type", "MESSAGE");

                    connectionParseQuery.getFirstInBackground(new CallMessageCallback(videoCallHandler, "CALL", messageRecord, call));
                } else {
                    // On failure the chain stops here and only the error text is shown.
                    AppUtils.showMessage(videoCallHandler, e.getMessage(), true);
                }
                break;

            default:
                final ChatActivity activity = (ChatActivity) target;
                final ParseObject parseObject = (ParseObject) message;
                final ParseFile parseFile = (ParseFile) payload;

                if (e == null) { // file saved successfully.
                    parseObject.put("messageFile", parseFile);
                    parseObject.put("fileUploaded", true);

                    // The message is saved only after its file has saved, and fileUploaded is set
                    // in the same save as messageFile.
                    parseObject.saveInBackground(new FragmentSaveCallback(activity, parseObject, 2));
                } else {
                    // On failure the message is not saved again; isSending is cleared and the
                    // error text is shown.
                    activity.isSending = false;
                    AppUtils.showMessage(activity, e.getMessage(), true);
                }
        }
    }
}
