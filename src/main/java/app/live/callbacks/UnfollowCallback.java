/*
 * Callback for fetching the viewer's Follow record of the stream author. On success it clears the
 * follow flag, deletes the record and removes the viewer's uid from the stream's followers. On
 * failure it sets the flag back to following and runs a UI task on the main thread.
 */
package app.live.callbacks;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.home.ui.MainThreadTask;
import app.model.Follow;
import dating.inmessage.net.home.live.LiveStreamingActivity;

import java.util.ArrayList;

public final class UnfollowCallback<T extends ParseObject> implements GetCallback<T> {

    public final LiveStreamingActivity activity;

    public UnfollowCallback(LiveStreamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseObject object, ParseException e) {
        final LiveStreamingActivity activity = this.activity;
        final Follow follow = (Follow) object;

        if (e == null) {
            activity.isFollowing = false;
            follow.deleteInBackground();

            ParseObject liveStreaming = activity.liveStreaming;
            int uid = activity.currentUser.getUid();
            // removeAll takes a collection, so the single uid is wrapped in a one-element list;
            // every matching entry is removed.
            ArrayList list = new ArrayList<>();
            list.add(uid);
            liveStreaming.removeAll("followers", list);
            activity.liveStreaming.saveInBackground();
        } else {
            // The flag is restored to true because the unfollow did not happen.
            activity.isFollowing = true;
            activity.runOnUiThread(new MainThreadTask(activity, 2));
        }
    }
}
