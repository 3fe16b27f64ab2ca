package common;

import android.view.View;

import dating.inmessage.net.home.live.LiveStreamingActivity;

/**
 * Takes the "following" indicator of a live stream off the screen: the follow could not be saved
 * (kind 2), the host was unfollowed (kind 4), or the viewer does not follow the host (kind 6).
 */
public final class FollowErrorTask implements Runnable {
    public final LiveStreamingActivity activity;
    public final int kind;

    public FollowErrorTask(LiveStreamingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.statusView.setVisibility(View.GONE);
    }
}
