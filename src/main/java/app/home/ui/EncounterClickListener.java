/*
 * Handles taps for two kinds of list rows, and the kind given at construction picks which one.
 * Kind 0 treats the holder as an EncountersAdapter and the item as a User, and opens the user's
 * photo gallery. Any other kind treats them as a FollowingViewHolder and a Streaming, marks the
 * row as already following, and saves a Follow record in the background.
 */
package app.home.ui;

import android.view.View;

import com.parse.ParseObject;

import app.handlers.AppUtils;
import app.model.Follow;
import app.model.Streaming;
import app.model.User;
import dating.inmessage.net.R;

public final class EncounterClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch. The holder and item are cast to the types that branch expects,
     * so a mismatched pair throws ClassCastException on click.
     */
    public final int kind;
    public final Object holder;
    public final Object item;

    public EncounterClickListener(Object holder, ParseObject item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EncountersAdapter adapter = (EncountersAdapter) this.holder;
                User user = (User) this.item;
                if (user.getPhotos().size() > 0) {
                    AppUtils.openPhotoGallery(adapter.fragment.getActivity(), user, user.getAvatarPosition());
                    return;
                }
                return;
            }
            default: {
                FollowingLiveAdapter.FollowingViewHolder viewHolder = (FollowingLiveAdapter.FollowingViewHolder) this.holder;
                Streaming streaming = (Streaming) this.item;
                // The button is disabled and shows the already-following icon before the save
                // starts, and SaveDoneCallback receives the save result.
                viewHolder.favouriteButton.setVisibility(View.VISIBLE);
                viewHolder.favouriteButton.setEnabled(false);
                viewHolder.favouriteButton.setImageResource(R.drawable.ic_live_action_already_following);
                // Without an objectId, no Follow is saved, but the button still keeps the
                // following state set above.
                if (streaming.getObjectId() != null) {
                    Follow follow = new Follow();
                    follow.put("from_author", User.getCurrent());
                    follow.put("to_author", streaming.getAuthor());
                    follow.saveInBackground(new SaveDoneCallback(viewHolder, 0));
                }
            }
        }
    }
}
