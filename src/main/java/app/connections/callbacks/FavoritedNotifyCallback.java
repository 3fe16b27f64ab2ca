/*
 * Runs after a favorite is saved from a ChatActivity. On success it logs a FAVORITED_YOU action
 * from the current user to the other user. It then looks the favorite up again with the same
 * FavoriteButtonCallback, which redraws the button.
 */
package app.connections.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.home.connections.ChatActivity;

import app.component.ActionLogger;
import app.model.Connection;

public final class FavoritedNotifyCallback implements SaveCallback {
    public final FavoriteButtonCallback listener;

    public FavoritedNotifyCallback(FavoriteButtonCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void done(ParseException parseException) {
        FavoriteButtonCallback favoriteButtonCallback = this.listener;
        // A failed save does nothing, so the button keeps its previous state.
        if (parseException == null) {
            ChatActivity chatActivity = favoriteButtonCallback.activity;
            ActionLogger.log(chatActivity.currentUser, chatActivity.otherUser,
                    "FAVORITED_YOU", null);
            // The saved row is looked up again, so the next tap removes it (onFound).
            Connection.findFavorite(chatActivity.otherUser, favoriteButtonCallback);
        }
    }
}
