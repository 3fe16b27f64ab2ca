/*
 * Sets up a ChatActivity's favorite button from the result of a favorite lookup. No favorite found
 * shows the plain icon with a click listener built with mode 4. A found favorite shows the added
 * icon with a listener that holds that Connection. An error disables the button.
 */
package app.connections.callbacks;

import com.parse.ParseException;

import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;

import app.home.ui.ClickHandler;
import app.home.ui.OptionClickListener;

import app.model.Connection;

public class FavoriteButtonCallback implements Connection.FavoriteListener {
    public final ChatActivity activity;

    public FavoriteButtonCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.favoriteButton.setEnabled(true);

        activity.favoriteButton.setImageResource(R.drawable.ic_profile_favorite);
        activity.favoriteButton.setOnClickListener(new OptionClickListener(this, 4));
    }

    @Override
    public void onFound(Connection connection) {
        activity.favoriteButton.setEnabled(true);

        activity.favoriteButton.setImageResource(R.drawable.ic_profile_favorite_added);
        activity.favoriteButton.setOnClickListener(new ClickHandler(this, connection, 3));
    }

    @Override
    public void onError(ParseException e) {
        // Only onEmpty and onFound enable the button again.
        activity.favoriteButton.setEnabled(false);
    }
}
