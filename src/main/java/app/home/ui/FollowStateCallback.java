/*
 * Receives the result of a follow check for one live stream and updates that stream's follow
 * button, but only if the row still shows the same stream. If the user already follows, the button
 * is hidden, disabled and set to the already-following icon. If not, it is shown, enabled and set
 * to the follow icon. An error hides the button.
 */
package app.home.ui;

import android.view.View;

import com.parse.ParseException;

import app.model.Follow;
import app.model.Streaming;
import dating.inmessage.net.R;

public class FollowStateCallback implements Follow.FollowListener {

    /**
     * The row and the stream captured when the row was bound. onResult and onError compare
     * holder.item with item by reference before they touch the button.
     */
    public final FollowingLiveAdapter.FollowingViewHolder holder;
    public final Streaming item;

    public FollowStateCallback(FollowingLiveAdapter followingLiveAdapter, FollowingLiveAdapter.FollowingViewHolder holder, Streaming item) {

        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onResult(boolean follow) {
        // A reply for a stream that the holder no longer shows is dropped.
        if (holder.item != item) return;

        if (follow) {

            this.holder.favouriteButton.setVisibility(View.GONE);

            this.holder.favouriteButton.setEnabled(false);
            this.holder.favouriteButton.setImageResource(R.drawable.ic_live_action_already_following);

        } else {
            this.holder.favouriteButton.setVisibility(View.VISIBLE);
            this.holder.favouriteButton.setEnabled(true);
            this.holder.favouriteButton.setImageResource(R.drawable.ic_live_action_follow);

        }
    }

    @Override
    public void onError(ParseException e) {
        if (holder.item != item) return;

        this.holder.favouriteButton.setVisibility(View.GONE);

    }
}
