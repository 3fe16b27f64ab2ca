package app.home.ui;

import android.app.Activity;
import android.view.View;

import app.handlers.DialogUtils;
import app.model.Encounter;
import app.model.User;

/**
 * "Like back" on a Liked-you row: the current user's YES encounter toward the liker is saved
 * (ParseSaveCallback kind 0 then marks the liker's encounter seen and tells them), and the row
 * shows the liked panel. As a like on the deck does, it makes the match (DialogUtils.handleLike).
 */
public final class LikeClickListener implements View.OnClickListener {
    public final LikedYouAdapter.LikedYouViewHolder holder;
    public final Encounter encounter;

    public LikeClickListener(LikedYouAdapter.LikedYouViewHolder holder, Encounter encounter) {
        this.holder = holder;
        this.encounter = encounter;
    }

    @Override
    public void onClick(View view) {
        holder.panel.setVisibility(View.GONE);
        holder.likedPanel.setVisibility(View.VISIBLE);
        Encounter.create(User.getCurrent(), encounter.getFromUser(), true, true, new ParseSaveCallback(encounter, 0));
        DialogUtils.handleLike(encounter.getFromUser(), (Activity) view.getContext());
    }
}
