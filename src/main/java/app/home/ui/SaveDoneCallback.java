/*
 * Handles the end of a background save for one of several screens, picked by kind, and casts the
 * holder to the type that kind expects. Kind 0 restores a live row's follow button only when the
 * save failed. Kind 1 fetches the card stack's current user on success, or shows a location
 * failure message. Kind 2 closes the location permission screen on success, or shows an error.
 * Kind 3 or any other value reloads the nearby screen on success, or shows the same location
 * failure message.
 */
package app.home.ui;

import android.app.Activity;
import android.view.View;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.handlers.AppUtils;
import dating.inmessage.net.R;
import home.callback.CardStackFragment;
import home.callback.ObjectCallback;
import nearby.LocationPermissionCallback;
import nearby.NearbyFragment;

public final class SaveDoneCallback implements SaveCallback {
    public final Object holder;
    public final int kind;

    public SaveDoneCallback(Object holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void done(ParseException exception) {
        switch (kind) {
            case 0: {
                FollowingLiveAdapter.FollowingViewHolder viewHolder = (FollowingLiveAdapter.FollowingViewHolder) holder;
                // A successful follow save leaves the button as it was. On failure the button goes
                // back to visible, enabled and the follow icon, so the user can try again.
                if (exception != null) {
                    viewHolder.favouriteButton.setVisibility(View.VISIBLE);
                    viewHolder.favouriteButton.setEnabled(true);
                    viewHolder.favouriteButton.setImageResource(R.drawable.ic_live_action_follow);
                }
                break;
            }
            case 1: {
                CardStackFragment fragment = (CardStackFragment) holder;
                if (exception == null) {
                    fragment.currentUser.fetchIfNeededInBackground(new ObjectCallback(fragment, 0));
                } else {
                    fragment.setLoading(false);
                    fragment.imageView.setImageResource(R.drawable.ic_location);
                    fragment.titleText.setText(R.string.permission_alert);
                    fragment.briefText.setText(R.string.faailed_try_again);
                }
                break;
            }
            case 2: {
                LocationPermissionCallback callback = (LocationPermissionCallback) holder;
                if (exception == null) {
                    // The loading indicator is hidden on both outcomes, before the screen finishes
                    // or the error is shown.
                    AppUtils.hideLoading(callback.activity);
                    callback.activity.finish();
                } else {
                    AppUtils.hideLoading(callback.activity);
                    Activity activity = callback.activity;
                    AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
                }
                break;
            }
            case 3:
            default: {
                NearbyFragment fragment = (NearbyFragment) holder;
                if (exception == null) {
                    // The current user is rebound first, then the nearby users are loaded.
                    fragment.bindUser(fragment.currentUser);
                    fragment.loadUsers();
                } else {
                    fragment.setLoading(false);
                    fragment.iconView.setImageResource(R.drawable.ic_location);
                    fragment.titleText.setText(R.string.permission_alert);
                    fragment.briefText.setText(R.string.faailed_try_again);
                }
                break;
            }
        }
    }
}
