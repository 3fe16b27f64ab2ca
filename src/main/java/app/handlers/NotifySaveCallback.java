/*
 * Reacts to a completed save according to actionType, casting first and second to the objects each
 * branch needs. Type 0 logs a FAVORITED_YOU action between two users. Type 1 follows a saved Call
 * in VoiceCallActivity by queuing a Message2 that points at the call, and continues in
 * CallRecordSaveCallback. Any other type puts the saved chat message at the top of ChatActivity's
 * list and saves its connection as CHAT.
 */
package app.handlers;

import app.component.ActionLogger;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.connections.ChatActivity;

import app.call.tasks.CallRecordSaveCallback;

import app.model.Call;
import app.model.Message2;
import app.model.User;

public final class NotifySaveCallback implements SaveCallback {

    public final Object first;
    public final Object second;
    public final int actionType;

    /**
     * second is typed ParseObject, so the User, Call or Message2 passed in must each be a Parse
     * object.
     */
    public NotifySaveCallback(Object first, ParseObject second, int actionType) {
        this.first = first;
        this.second = second;
        this.actionType = actionType;
    }

    @Override
    public void done(ParseException e) {

        switch (actionType) {
            case 0:
                User fromUser = (User) first;
                User toUser = (User) second;

                if (e == null) {
                    // Log action
                    ActionLogger.log(fromUser, toUser, "FAVORITED_YOU", null);
                }
                break;
            case 1:
                // VoiceCallActivity
                VoiceCallActivity activity1 = (VoiceCallActivity) first;
                Call call1 = (Call) second;

                if (e == null) {
                    // The call-record message holds no text; it links sender, recipient and the
                    // call, its file flag is false and it starts unread.
                    Message2 message1 = new Message2();
                    message1.put("fromUser", activity1.currentUser);
                    message1.put("fromUserId", activity1.currentUser.getObjectId());
                    message1.put("toUser", activity1.otherUser);
                    message1.put("toUserId", activity1.otherUser.getObjectId());
                    message1.put("call", call1);
                    message1.setMessageFile(false);
                    message1.setRead(false);
                    message1.saveEventually(new CallRecordSaveCallback(activity1, message1, call1, 0));
                }
                break;
            default:
                // Chat activity
                ChatActivity activity2 = (ChatActivity) first;
                Message2 message2 = (Message2) second;

                if (e == null) {
                    // The message is shown in the list before saveConnection runs; if the save
                    // failed, the exception's message is shown instead.
                    activity2.messagesAdapter.prependMessage(message2, activity2.recyclerView);
                    activity2.saveConnection(message2, "CHAT");
                } else {
                    AppUtils.showMessage(activity2, e.getMessage(), true);
                }
                break;
        }
    }
}
