/*
 * Fills the liked-you screen from the result of an Encounter query. A non-empty list replaces the
 * activity's likes and refreshes its adapter. An empty list clears the likes and shows a no-likes
 * empty view. A failed query shows a connection or general error, or signs out on an invalid
 * session.
 */
package home.callback;

import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import app.model.Encounter;
import com.parse.ParseUser;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.encounters.LikedYouActivity;

import java.util.List;

import app.handlers.AppUtils;

public final class LikesFindCallback implements FindCallback<Encounter> {
    public final LikedYouActivity activity;

    public LikesFindCallback(LikedYouActivity likedYouActivity) {
        this.activity = likedYouActivity;
    }

    @Override
    public final void done(List<Encounter> list, ParseException parseException) {
        LikedYouActivity activity = this.activity;
        if (list != null) {
            if (list.size() > 0) {
                // The old likes are replaced with the new list in place, and the adapter is told
                // before the empty state changes.
                activity.likes.clear();
                activity.likes.addAll(list);
                activity.likesAdapter.notifyDataSetChanged();
                activity.setEmptyState(true);
            } else {
                // Zero likes: the empty view and layout are shown, the header is hidden, and the
                // icon and texts are set to the no-likes message.
                activity.setEmptyState(false);
                activity.likes.clear();
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.headerLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.imageView.setImageResource(R.drawable.ic_navigation_bar_liked_you_indicator);
                activity.titleText.setText(R.string.you_dont_have_any_people_near);
                activity.briefText.setText(R.string.no_one_liked_you);
            }
        } else {
            // A null list means the query failed; the exception's code picks the message.
            activity.setEmptyState(false);
            if (parseException.getCode() == ParseException.CONNECTION_FAILED) {
                activity.imageView.setImageResource(R.drawable.ic_blocker_large_connection_grey1);
                activity.titleText.setText(R.string.not_internet_connection);
                activity.briefText.setText(R.string.settings_no_inte);
            } else if (parseException.getCode() == ParseException.INVALID_SESSION_TOKEN) {
                // The session is no longer valid: sign out and go back to the welcome screen
                ParseUser.logOut();
                AppUtils.openActivity(activity, WelcomeActivity.class);
            } else {
                // Any other code shows the exception's own localized message.
                activity.imageView.setImageResource(R.drawable.ic_close);
                activity.titleText.setText(R.string.error_ocurred);
                activity.briefText.setText(parseException.getLocalizedMessage());
            }
        }
    }
}
