/*
 * Runs after photos are saved. On success it adds them to the current user's photos array and
 * saves the user, and MultiSaveCallback kind 0 handles that save. On failure it only dismisses the
 * FacebookLink progress.
 */
package app.callbacks;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import app.model.User;
import dating.inmessage.net.auth.FacebookLink;

import java.util.ArrayList;

public final class PhotoSaveCallback implements SaveCallback {

    public final FacebookLink link;
    public final ArrayList photos;

    public PhotoSaveCallback(FacebookLink link, ArrayList photos) {
        this.link = link;
        this.photos = photos;
    }

    @Override
    public final void done(ParseException e) {
        if (e != null) {
            link.dismissProgress();
        } else {
            ParseObject user = (User) ParseUser.getCurrentUser();
            // addAllUnique skips entries already in the array, so saving the same photos again
            // adds no duplicates.
            user.addAllUnique("photos", photos);
            user.saveInBackground(new MultiSaveCallback(link, user, 0));
        }

    }
}
