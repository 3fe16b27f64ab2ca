/*
 * Click handler used by two live-screen controls, chosen by the action code given at construction.
 * Code 0 goes back through the activity's back-press handling. Any other code starts following the
 * stream's author: it saves a Follow record, and FollowCallback receives the result of that save.
 */
package app.live.callbacks;

import android.view.View;

import app.call.tasks.ViewUpdateRunnable;
import app.model.Follow;

import dating.inmessage.net.home.live.LiveStreamingActivity;

public final class BackOrFollowClickListener implements View.OnClickListener {

    public final int action;
    public final LiveStreamingActivity activity;

    public BackOrFollowClickListener(LiveStreamingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final LiveStreamingActivity activity;
        switch (this.action) {
            case 0:
                // The action code is fixed per instance, so one class serves both buttons; only 0
                // is special and every other value takes the follow path.
                this.activity.onBackPressed();
                break;
            default:
                activity = this.activity;
                activity.runOnUiThread(new ViewUpdateRunnable(activity, 3));
                // The flag is raised before the save finishes; FollowCallback lowers it again if
                // the save fails.
                activity.isFollowing = true;
                // The Follow record is only created while the more sheet exists and is showing.
                // Without it, only the UI task and the flag change run.
                if (activity.moreSheet != null && activity.moreSheet.isShowing()) {
                    activity.moreSheet.cancel();

                    Follow follow = new Follow();
                    follow.put("from_author", activity.currentUser);
                    follow.put("to_author", activity.liveStreaming.getAuthor());
                    follow.saveInBackground(new FollowCallback(activity));
                }
                break;
        }
    }
}
