/*
 * Marks a profile as favorited. The button's text and left icon change at once, and then a
 * FAVORITE Connection from fromUser to toUser is saved in the background. NotifySaveCallback type
 * 0 logs FAVORITED_YOU once that save succeeds.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import dating.inmessage.net.R;

import app.model.Connection;
import app.model.User;

public final class FavoriteClickListener implements View.OnClickListener {

    public final AppCompatButton favoriteButton;
    public final Activity activity;
    public final User fromUser;
    public final User toUser;

    public FavoriteClickListener(AppCompatButton favoriteButton, Activity activity, User fromUser, User toUser) {
        this.favoriteButton = favoriteButton;
        this.activity = activity;
        this.fromUser = fromUser;
        this.toUser = toUser;
    }

    @Override
    public void onClick(View view) {
        // The button changes before the save completes, and its state does not depend on the save
        // result.
        favoriteButton.setText(activity.getString(R.string.favorited));
        favoriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_favorite_added, 0, 0, 0);
        // Each click builds a new Connection, so repeated clicks each save another FAVORITE
        // object.
        Connection conn = new Connection();
        conn.put("fromUser", fromUser);
        conn.put("toUser", toUser);
        conn.put("type", "FAVORITE");
        conn.saveInBackground(new NotifySaveCallback(fromUser, toUser, 0));
    }
}
