/*
 * Handles the result of saving a Parse object in a message or call flow, branching on actionType.
 * The three-argument constructor fixes type 0, used after a chat Connection is saved, to hide the
 * snackbar view and loading indicator and to report success or error. Type 1, used by
 * CallActivity, looks up the MESSAGE connection from the current user to the other user and
 * continues in MessageFetchCallback. Any other type returns control to
 * VoiceCallActivity.onCallSaved.
 */
package app.handlers;

import app.component.ActionLogger;
import app.ui.ViewActionRunnable;

import android.app.Activity;
import android.view.View;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.VoiceCallActivity;

import app.call.tasks.BaseCallActivity;
import app.call.tasks.MessageFetchCallback;

import app.model.Call;
import app.model.Connection;
import app.model.Message2;

public final class CallSaveCallback implements SaveCallback {

    /**
     * Holds the snackbar View for type 0; for other types it holds the call activity that done
     * casts it to.
     */
    public final Object context;
    /**
     * Holds the Activity for type 0, a Call for type 1, or a Connection for other types.
     */
    public final Object target;
    public final Message2 message;
    public final int actionType;

    public CallSaveCallback(View snackbar, Activity activity, Message2 message) {
        this.context = snackbar;
        this.target = activity;
        this.message = message;
        this.actionType = 0;
    }

    public CallSaveCallback(BaseCallActivity context, Message2 message, ParseObject target, int actionType) {
        this.context = context;
        this.message = message;
        this.target = target;
        this.actionType = actionType;
    }

    @Override
    public void done(ParseException e) {
        switch (actionType) {
            case 0:
                View snackbar = (View) context;
                Activity activity = (Activity) target;

                if (e == null) {
                    // Both outcomes post the same ViewActionRunnable to the UI thread and hide the
                    // loading indicator; they differ only in the message shown and in whether the
                    // MESSAGES action is logged.
                    activity.runOnUiThread(new ViewActionRunnable(snackbar, 2));
                    AppUtils.hideLoading(activity);
                    AppUtils.showMessage(activity, activity.getString(R.string.message_sent), false);
                    // Log action
                    ActionLogger.log(message.getFromUser(), message.getToUser(), "MESSAGES", null);
                } else {
                    activity.runOnUiThread(new ViewActionRunnable(snackbar, 2));
                    AppUtils.hideLoading(activity);
                    AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
                }
                break;
            case 1:
                CallActivity callActivity = (CallActivity) context;
                Call call = (Call) target;
                // In type 1 and the default branch a failed save is ignored and no message is
                // shown.
                if (e == null) {
                    ParseQuery<Connection> query = Connection.newQuery();
                    query.whereEqualTo("fromUser", callActivity.currentUser);
                    query.whereEqualTo("toUser", callActivity.otherUser);
                    query.whereEqualTo("type", "MESSAGE");
                    // The fetch callback receives the CALL tag, the message and the call, so the
                    // flow can continue once the lookup finishes.
                    query.getFirstInBackground(new MessageFetchCallback(callActivity, "CALL", message, call));
                }
                break;
            default:
                VoiceCallActivity voiceCallActivity = (VoiceCallActivity) context;
                Connection conn = (Connection) target;
                if (e == null) {
                    voiceCallActivity.onCallSaved(message, conn);
                }
                break;
        }
    }
}
