/*
 * When the watched view gains focus, hides the chat attachment panel and restores the multimedia
 * button's default icon; losing focus changes nothing, so the panel keeps whatever state it had.
 */
package app.connections.callbacks;

import android.view.View;

import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;

public final class ChatFocusListener implements View.OnFocusChangeListener {

    public final ChatActivity activity;

    public ChatFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override public final void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            activity.attachmentPanel.setVisibility(View.GONE);
            activity.multimediaButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
        }
    }
}
