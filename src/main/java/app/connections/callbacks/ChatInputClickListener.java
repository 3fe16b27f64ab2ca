/*
 * Click handler for chat input buttons, chosen by kind: 0 requests microphone, storage and camera
 * permissions and hands the outcome to an AudioPermissionListener, and any other value closes the
 * attachment panel and toggles the emoji popup open or closed.
 */
package app.connections.callbacks;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import permissions.PermissionManager;
import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;

public final class ChatInputClickListener implements View.OnClickListener {
    
    public final int kind;
    public final ChatActivity activity;

    public ChatInputClickListener(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override public final void onClick(View v) {
        
        switch (kind) {

            case 0:

                // Passing false sends a granted result down the 50-token audio-call path; all
                // three permissions go in one request, and the call path runs only when
                // result.isGranted() reports true.
                PermissionManager.INSTANCE.requestPermissions(new AudioPermissionListener(activity, false), Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

                break;

            default:

                // The panel is hidden before the popup changes, so it is not left open beside the
                // popup.
                activity.attachmentPanel.setVisibility(View.GONE);
                activity.multimediaButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
                
                if (!activity.emojiPopup.isShowing()) {
                    // EmojiPopup.toggle() opens the popup over the soft keyboard, with focus in the
                    // message field.
                    activity.emojiPopup.toggle();
                } else {
                    activity.emojiPopup.dismiss();
                }
                break;
        }

    }
}
