/*
 * A Parse save callback whose action is picked by kind. Kind 0 extracts a Facebook picture URL and
 * starts a download, and kind 1 follows a saved call with a chat message that records it. Other
 * kinds finish sending an image message in a chat. target holds the activity and payload the
 * object the branch needs, each cast to the type for that kind.
 */
package app.callbacks;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.FacebookLink;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.connections.ChatActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.handlers.AppUtils;
import app.handlers.CallSaveCallback;
import app.model.Call;
import app.model.Message2;

public final class FragmentSaveCallback implements SaveCallback {
    public final Object target;
    public final Object payload;
    public final int kind;

    /**
     * The payload type must match kind: JSONObject for 0, Call for 1, Message2 otherwise.
     */
    public FragmentSaveCallback(AppCompatActivity fragmentActivty, Object payload, int kind) {
        this.kind = kind;
        this.target = fragmentActivty;
        this.payload = payload;
    }

    @Override
    public void done(ParseException ex) {
        switch (this.kind) {
            case 0:
                FacebookLink facebookLink = (FacebookLink) this.target;
                JSONObject profileJson = (JSONObject) this.payload;
                Objects.requireNonNull(facebookLink);

                // A failure is only logged; the URL read and download still run.
                if (ex != null) {
                    Log.d("Dateyou", "Failed to save Facebook InstagramData to Server");
                }

                Log.d("Dateyou", "Saved Facebook InstagramData to Server");

                try {
                    // On a missing key photoUrl keeps its previous value, and that value is what
                    // the task receives.
                    facebookLink.photoUrl = profileJson.getJSONObject("picture").getJSONObject("data").getString("url");
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                facebookLink.new PhotoDownloadTask(facebookLink.photoUrl).execute(new String[0]);
                break;
            case 1:
                CallActivity callActivity = (CallActivity) this.target;
                Call call = (Call) this.payload;
                Objects.requireNonNull(callActivity);
                // The message is built only after the call saved; on a failure nothing is sent.
                if (ex == null) {
                    Message2 message = new Message2();
                    message.put("fromUser", callActivity.fromUser);
                    message.put("fromUserId", callActivity.fromUser.getObjectId());
                    message.put("toUser", callActivity.toUser);
                    message.put("toUserId", callActivity.toUser.getObjectId());
                    message.put("call", call);
                    // Stores both user objects and their object ids plus the call itself, marked
                    // as a non-file, unread message.
                    message.setMessageFile(false);
                    message.setRead(false);
                    // saveEventually queues the save to run when the Parse server can be reached.
                    // CallSaveCallback kind 1 handles its result.
                    message.saveEventually(new CallSaveCallback(callActivity, message, call, 1));
                }
                break;
            default:
                ChatActivity chatActivity = (ChatActivity) this.target;
                Message2 imageMessage = (Message2) this.payload;
                Objects.requireNonNull(chatActivity);
                // Success and error code -1 take the same path: the message is prepended to the
                // list and the connection saved as IMAGE, and -1 is also logged.
                if (ex == null) {
                    chatActivity.isSending = false;
                    chatActivity.messagesAdapter.prependMessage(imageMessage, chatActivity.recyclerView);
                    chatActivity.saveConnection(imageMessage, "IMAGE");
                } else if (ex.getCode() == -1) {
                    chatActivity.isSending = false;
                    chatActivity.messagesAdapter.prependMessage(imageMessage, chatActivity.recyclerView);
                    chatActivity.saveConnection(imageMessage, "IMAGE");
                    Log.v("MESSAGE_CHAT", ex.getCode() + " " + ex.getLocalizedMessage());
                } else {
                    // isSending is cleared on every outcome so another image can be sent.
                    chatActivity.isSending = false;
                    // Any other error leaves the message out of the list and shows the error text
                    // instead.
                    AppUtils.showMessage(chatActivity, chatActivity.getString(R.string.error_ocurred), true);
                }
        }

    }
}
