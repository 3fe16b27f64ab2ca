/*
 * Turns a tap on the delete option of the photo viewer's options dialog into a confirmation step.
 * It closes the options dialog and opens a non-cancelable alert, passing the activity, user and
 * photo index to DeletePhotoClickListener, which removes the photo only when the positive button
 * is pressed.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.PhotosViewerActivity;

import app.model.User;

public final class DeletePhotoPromptListener implements View.OnClickListener {

    private final PhotosViewerActivity activity;
    private final User user;
    private final int position;

    public DeletePhotoPromptListener(PhotosViewerActivity activity, User user, int position) {

        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Acts only while the options dialog is open, so a tap that arrives after it was dismissed
        // opens no confirmation.
        if (activity.optionsDialog.isShowing()) {
            activity.optionsDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Back presses and outside taps can't close this alert, so the user must pick Delete
            // or Cancel.
            builder.setCancelable(false);
            builder.setTitle(activity.getString(R.string.delete_photo));
            builder.setMessage(activity.getString(R.string.are_you_sure_delete));
            builder.setPositiveButton(activity.getString(R.string.delete_photo_text), new DeletePhotoClickListener(activity, user, position));
            // A null listener makes Cancel just close the alert, leaving the photo in place.
            builder.setNegativeButton(activity.getString(R.string.cancel), null);
            builder.create();
            builder.show();
        }
    }
}
