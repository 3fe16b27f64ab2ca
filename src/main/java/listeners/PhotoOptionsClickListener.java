/*
 * Turns a tap on the set-as-profile option into a confirmation step. It closes the photo viewer's
 * options dialog and opens a non-cancelable alert asking whether to use the photo at the stored
 * index as the profile photo, handing that index to SetAvatarClickListener when OK is pressed.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.PhotosViewerActivity;

import app.model.User;

public final class PhotoOptionsClickListener implements View.OnClickListener {

    private final PhotosViewerActivity activity;
    private final User user;
    private final int position;

    public PhotoOptionsClickListener(PhotosViewerActivity activity, User user, int position) {

        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens unless the options dialog is still open, so a late tap opens no second
        // prompt.
        if (activity.optionsDialog.isShowing()) {
            activity.optionsDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle(activity.getString(R.string.photos));
            builder.setMessage(activity.getString(R.string.set_as_profile));
            builder.setPositiveButton(activity.getString(R.string.ok), new SetAvatarClickListener(activity, user, position));
            // Cancel has no listener, so it only closes the alert and leaves the avatar position
            // unchanged.
            builder.setNegativeButton(activity.getString(R.string.cancel), null);
            builder.create();
            builder.show();
        }
    }
}
