/*
 * Handles clicks from three list adapters, casting target and item to types chosen by the action
 * code. Action 0 opens a chat from a spotlight connection, first marking it read for the current
 * user's side. Action 1 asks for audio, storage and camera permissions and hands the adapter and
 * stream to LiveStartCallback. Any other code passes a chat payload's message to the ChatActivity
 * hosting the photo chooser. A target or item of the wrong type for its code throws
 * ClassCastException on click.
 */
package app.home.ui;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.AppUtils;
import app.model.Connection;
import app.model.Streaming;
import app.model.User;
import app.click.PhotoChooserAdapter;
import permissions.PermissionManager;
import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;
import app.data.ChatPayload;

import java.util.Objects;

public final class ListActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object item;

    public ListActionListener(RecyclerView.Adapter target, Object item, int action) {
        this.action = action;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SpotlightAdapter adapter = (SpotlightAdapter) target;
                Connection connection = (Connection) item;
                // Throws NullPointerException at once if no adapter was given, before
                // adapter.activity is read.
                Objects.requireNonNull(adapter);

                // The other party is whichever side of the connection is not the current user.
                if (connection.getFromUser().getObjectId().equals(User.getCurrent().getObjectId())) {
                    // When isBlockedByAdmin() is true for the other party, the chat is not opened and
                    // no flag is written.
                    if (connection.getToUser().isBlockedByAdmin()) {
                        AppUtils.showMessage(adapter.activity, adapter.activity.getString(R.string.user_blocked_by_admin_alert), true);
                    } else {
                        // The flag is written only while it is still false, so repeated taps queue
                        // no extra save. saveEventually stores it when a connection is available,
                        // and SpotlightAdapter shows its unread dot from this same flag.
                        if (!connection.getBoolean("read_sender")) {
                            connection.put("read_sender", true);
                            connection.saveEventually();
                        }

                        AppUtils.openChat(adapter.activity, connection.getToUser());
                    }
                } else {
                    if (connection.getFromUser().isBlockedByAdmin()) {
                        AppUtils.showMessage(adapter.activity, adapter.activity.getString(R.string.user_blocked_by_admin_alert), true);
                    } else {
                        // The receiver-side counterpart of read_sender, set when the current user
                        // is the recipient.
                        if (!connection.getBoolean("read_receiver")) {
                            connection.put("read_receiver", true);
                            connection.saveEventually();
                        }

                        AppUtils.openChat(adapter.activity, connection.getFromUser());
                    }
                }
                return;
            }
            case 1: {
                FollowingLiveAdapter adapter = (FollowingLiveAdapter) target;
                Streaming streaming = (Streaming) item;
                Objects.requireNonNull(adapter);
                // The permission result goes to LiveStartCallback, which receives both the adapter
                // and the stream.
                PermissionManager.INSTANCE.requestPermissions(new LiveStartCallback(adapter, streaming),
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        );
                return;
            }
            default: {
                // The adapter's activity must be a ChatActivity, and true is always passed as the
                // first argument.
                PhotoChooserAdapter adapter = (PhotoChooserAdapter) target;
                ChatPayload payload = (ChatPayload) item;
                ((ChatActivity) adapter.activity).handleChatAction(true, payload.getMessage());
            }
        }
    }
}
