/*
 * Click handler with three roles chosen by the action code. Code 0 builds and shows the streamer
 * more sheet, with profile, follow or unfollow, and report entries. Code 1 closes that sheet and
 * opens the author's profile. Any other value reports the stream for HATE_SPEECH. The follow entry
 * is chosen by the activity's isFollowing flag, and other listeners rely on moreSheet still
 * showing before they act.
 */
package app.live.callbacks;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.home.ui.ScreenClickListener;
import app.tasks.TaskRunnable;
import app.handlers.DialogUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import common.FollowErrorTask;

public final class MoreOrProfileClickListener implements View.OnClickListener {

    public final int action;
    public final LiveStreamingActivity activity;

    public MoreOrProfileClickListener(LiveStreamingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final LiveStreamingActivity activity, live_av;
        switch (this.action) {
            case 0:
                activity = this.activity;

                // A new sheet replaces any earlier one on each tap, so moreSheet always refers to
                // the most recent sheet.
                activity.moreSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                activity.moreSheet.setContentView(R.layout.include_streamer_more_sheet);
                activity.moreSheet.setCancelable(true);
                activity.moreSheet.setCanceledOnTouchOutside(true);

                TextView live_view_profile = activity.moreSheet.findViewById(R.id.live_view_profile);
                TextView live_view_follow = activity.moreSheet.findViewById(R.id.live_view_follow);
                TextView live_view_report = activity.moreSheet.findViewById(R.id.live_view_report);

                live_view_profile.setOnClickListener(new MoreOrProfileClickListener(activity, 1)); // profile
                live_view_report.setOnClickListener(new ViewersOrReportClickListener(activity, 1)); // report

                // onClick runs on the main thread, where runOnUiThread executes at once, so the
                // label is set before the branch below.
                activity.runOnUiThread(new FollowLabelUpdater(activity, live_view_follow)); // follow label

                // When following, the unfollow text written here replaces the follow label set
                // just above, and the entry is wired to ScreenClickListener code 9.
                if (activity.isFollowing) {
                    activity.runOnUiThread(new TaskRunnable(activity, 2));
                    live_view_follow.setText(String.format(activity.getString(R.string.live_unfollow_user), activity.liveStreaming.getAuthor().getFirstName()));
                    live_view_follow.setOnClickListener(new ScreenClickListener(activity, 9)); // unfollow
                } else {
                    activity.runOnUiThread(new FollowErrorTask(activity, 6));
                    activity.runOnUiThread(new FollowLabelUpdater(activity, live_view_follow));
                    // Code 1 of BackOrFollowClickListener creates the Follow record, but only
                    // while this sheet is still showing.
                    live_view_follow.setOnClickListener(new BackOrFollowClickListener(activity, 1)); // follow
                }

                // show is skipped if the sheet is already on screen.
                if (activity.moreSheet != null && !activity.moreSheet.isShowing())
                    activity.moreSheet.show();
                break;
            case 1:
                live_av = this.activity;
                // Only acts from an open more sheet; the sheet is cancelled first so it does not
                // stay behind the profile.
                if (live_av.moreSheet != null && live_av.moreSheet.isShowing()) {
                    live_av.moreSheet.cancel();
                    DialogUtils.openProfile(live_av, live_av.liveStreaming.getAuthor(), false);
                }
                break;
            default:
                live_av = this.activity;
                live_av.reportStream("HATE_SPEECH");
                break;
        }
    }
}
