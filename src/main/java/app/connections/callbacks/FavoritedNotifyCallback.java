package app.connections.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.home.connections.ChatActivity;

import events.ActionLogger;

/**
 * Runs when the favorite save completes. The FAVORITED_YOU event, from the current user to the
 * chat user, is logged only when the save succeeded.
 */
public final class FavoritedNotifyCallback implements SaveCallback {
    public final FavoriteButtonCallback listener;

    public FavoritedNotifyCallback(FavoriteButtonCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void done(ParseException parseException) {
        FavoriteButtonCallback favoriteButtonCallback = this.listener;
        if (parseException == null) {
            ChatActivity chatActivity = favoriteButtonCallback.activity;
            ActionLogger.logEvent(chatActivity.currentUser, chatActivity.chatUser,
                    "FAVORITED_YOU", null);
        }
    }
}
