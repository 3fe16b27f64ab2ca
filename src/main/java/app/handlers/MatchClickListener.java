/*
 * On click, records a like from fromUser to toUser through Encounter.create with the flags true
 * and false, and hides the like icon.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.model.Encounter;
import app.model.User;

public final class MatchClickListener implements View.OnClickListener {

    public final User fromUser;
    public final User toUser;
    public final Activity activity;
    public final ImageView view;

    public MatchClickListener(User from, User to, Activity act, ImageView likeView) {
        fromUser = from;
        toUser = to;
        activity = act;
        view = likeView;
    }

    @Override
    public void onClick(View v) {
        Encounter.create(fromUser, toUser, true, false,
                new MatchSaveCallback(fromUser, toUser, activity));

        // The icon is hidden right away, without waiting for MatchSaveCallback, which logs the
        // like and calls DialogUtils.handleLike after a successful save.
        view.setVisibility(View.GONE);
    }
}
