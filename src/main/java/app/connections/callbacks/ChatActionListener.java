/*
 * Click handler for chat controls, with behavior chosen by kind: 0 forwards to
 * handleChatAction(false, ""), and any other value closes an open emoji popup and resets the
 * attachment panel and multimedia icon.
 */
package app.connections.callbacks;

import android.view.View;

import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;

public final class ChatActionListener implements View.OnClickListener {

    public final int kind;
    public final ChatActivity activity;

    public ChatActionListener(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override public final void onClick(View v) {
        
        switch (kind) {
         
        case 0:

            activity.handleChatAction(false, "");
            
            break;
    
        default:

            // When the popup is already closed, this click does nothing at all.
            if (activity.emojiPopup.isShowing()) {
                activity.emojiPopup.dismiss();
                activity.attachmentPanel.setVisibility(View.GONE);
                activity.multimediaButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
            }
            break;
        }
        
    }
}
