package listeners;

import android.content.DialogInterface;

import com.parse.ParseFile;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.PhotosViewerActivity;

import java.util.ArrayList;

import app.handlers.AppUtils;
import app.model.User;

/**
 * Confirmed deletion of the photo at position. The photo count decides the new avatar index. With
 * zero photos nothing happens.
 */
public final class DeletePhotoClickListener implements DialogInterface.OnClickListener {

    private final PhotosViewerActivity activity;
    private final User user;
    private final int position;

    public DeletePhotoClickListener(PhotosViewerActivity activity, User user, int position) {
        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (user.getPhotos().size() == 1) {
            // The only photo of a profile can not be removed
            AppUtils.showMessage(activity, activity.getString(R.string.can_not_delete_unique_photo), true);
        } else if (user.getPhotos().size() == 2) {
            // With two photos, the remaining one is at index 0, so the avatar becomes 0 whichever
            // photo was removed.
            ParseFile file = (ParseFile) user.getPhotos().get(position);
            ArrayList<ParseFile> list = new ArrayList<>();
            list.add(file);
            // removeAll drops every occurrence of this file from the "photos" array.
            user.removeAll("photos", list);
            user.setAvatarPosition(0);
            user.saveEventually();
            user.fetchIfNeededInBackground();
            activity.photos.clear();
            activity.photos.addAll(user.getPhotos());
            activity.photosAdapter.notifyDataSetChanged();
        } else if (user.getPhotos().size() > 2) {
            // With more than two photos, the avatar moves to the slot before the deleted one, or to
            // 0 when the first photo is deleted. For example, deleting index 3 sets the avatar to 2.
            ParseFile file = (ParseFile) user.getPhotos().get(position);
            ArrayList<ParseFile> list = new ArrayList<>();
            list.add(file);
            user.removeAll("photos", list);
            user.setAvatarPosition(Math.max(position - 1, 0));
            user.saveEventually();
            user.fetchIfNeededInBackground();
            activity.photos.clear();
            activity.photos.addAll(user.getPhotos());
            activity.photosAdapter.notifyDataSetChanged();
        }
    }
}
