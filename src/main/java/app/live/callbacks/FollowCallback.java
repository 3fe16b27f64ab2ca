/*
 * Save callback for the Follow record created from the live screen. On success it confirms the
 * follow state, posts a FOLLOW chat message with empty text and adds the viewer's uid to the
 * stream's followers. On failure it runs the error UI task and clears the follow flag.
 */
package app.live.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;

import common.FollowErrorTask;
import dating.inmessage.net.home.live.LiveStreamingActivity;

public final class FollowCallback implements SaveCallback {

    public final LiveStreamingActivity activity;

    public FollowCallback(LiveStreamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        final LiveStreamingActivity activity = this.activity;
        if (e == null) {
            activity.isFollowing = true;
            activity.sendMessage("", "FOLLOW");
            // addUnique keeps followers free of duplicates even if the same uid is added more than
            // once.
            activity.liveStreaming.addUnique("followers", activity.currentUser.getUid());
            activity.liveStreaming.saveInBackground();
        } else {
            activity.runOnUiThread(new FollowErrorTask(activity, 2));
            // This undoes the optimistic flag set before the save started.
            activity.isFollowing = false;
        }
    }
}
