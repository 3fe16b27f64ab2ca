/*
 * Applies the result of a chat-history query to the chat screen. A non-empty list replaces
 * activity.messages, refreshes the adapter, scrolls to position 0 and calls refreshChat(false,
 * true). An empty list shows empty-state text worded by the other user's gender. An error shows
 * its message unless silent is set.
 */
package app.connections.callbacks;

import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;

import app.model.Message2;
import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;

import java.util.List;

public final class MessagesLoadCallback implements FindCallback<Message2> {
    
    public final ChatActivity activity;
    public final Boolean silent;

    public MessagesLoadCallback(ChatActivity activity, Boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }
    
    @Override
            public final void done(List<Message2> messages, ParseException e) {
        if (e == null) {
            
            // An empty result leaves activity.messages and the adapter as they were and only swaps
            // the progress bar for the empty layout.
            if (messages.size() > 0) {
                
                activity.messages.clear();
                activity.messages.addAll(messages);
                activity.messagesAdapter.notifyDataSetChanged();
                activity.recyclerView.scrollToPosition(0);

                activity.refreshChat(false, true);
                
            } else {
                
                String pronoun;
                
                // Only the exact string "male" selects the him form; every other value selects the
                // her form.
                if (activity.otherUser.getGender().equals("male")) {
                    pronoun = activity.getString(R.string.message_him);
                } else {
                    pronoun = activity.getString(R.string.message_her);
                }
                
                String string = String.format(activity.getString(R.string.no_message), pronoun);
                
                activity.progressBar.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyText.setText(string);
                
            }
        } else {
            // silent is unboxed here, so it must not be null.
            if (!silent) {
                
                String s = e.getMessage();
                
                activity.progressBar.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyText.setText(s);
            }
        }
    }
}
