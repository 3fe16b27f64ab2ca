/*
 * Applies a confirmed avatar choice: writes the photo index to avatar_position, queues the save,
 * then reloads the viewer's photo list from the user and notifies the adapter so it redraws.
 */
package listeners;

import android.content.DialogInterface;

import dating.inmessage.net.home.profile.PhotosViewerActivity;

import app.model.User;

public final class SetAvatarClickListener implements DialogInterface.OnClickListener {

    private final PhotosViewerActivity activity;
    private final User user;
    private final int position;

    public SetAvatarClickListener(PhotosViewerActivity activity, User user, int position) {
        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The index is stored as given; the photo list itself isn't changed, only the stored
        // position.
        user.put("avatar_position", position);
        user.saveEventually();
        user.fetchIfNeededInBackground();
        activity.photos.clear();
        activity.photos.addAll(user.getPhotos());
        activity.photosAdapter.notifyDataSetChanged();
    }
}
