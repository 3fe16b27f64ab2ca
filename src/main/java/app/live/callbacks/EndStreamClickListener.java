/*
 * Dialog button handler that ends the broadcaster's live session. It stops the duration timer,
 * leaves the RTC channel and releases the engine. It then either shows a summary screen or closes
 * the activity, depending on the flag given at construction. The summary path also marks the
 * stream record as no longer streaming and queues that save.
 */
package app.live.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.handlers.AppUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.home.live.LiveStreamingActivity;

import io.agora.rtc.RtcEngine;

import java.util.List;

public final class EndStreamClickListener implements DialogInterface.OnClickListener {

    public final boolean showSummary;
    public final LiveStreamingActivity liveStreamingActivity;

    public EndStreamClickListener(LiveStreamingActivity liveStreamingActivity, boolean showSummary) {
        this.liveStreamingActivity = liveStreamingActivity;
        this.showSummary = showSummary;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final LiveStreamingActivity live_av = this.liveStreamingActivity;
        final boolean showSummary = this.showSummary;
        // Lowering isLive first marks the session as over before any teardown step runs.
        live_av.isLive = false;
        // The running segment is added to the total, so getStreamingTime can report the whole
        // session; for example, 120 seconds plus 45 seconds gives 165.
        live_av.totalDuration += live_av.currentDuration;
        // Removing the pending runnable stops the duration ticker from firing after the stream has
        // ended.
        live_av.handler.removeCallbacks(live_av.durationRunnable);
        RtcEngine engine = live_av.rtcEngine;
        if (engine != null)
            engine.leaveChannel();
        // destroy is static and releases the engine even when no instance was held; the field is
        // then set to null so no later call uses a released engine.
        RtcEngine.destroy();

        live_av.rtcEngine = null;
        // With showSummary false, the activity simply finishes and nothing is written back to the
        // stream record.
        if (showSummary) {
            // The end layout becomes the only visible section; the live view, both bars, comments
            // and actions are hidden.
            live_av.prepareEndScreen();
            live_av.endLayout.setVisibility(View.VISIBLE);
            live_av.liveLayout.setVisibility(View.GONE);
            live_av.topBar.setVisibility(View.GONE);
            live_av.bottomBar.setVisibility(View.GONE);
            live_av.commentsLayout.setVisibility(View.GONE);
            live_av.actionsLayout.setVisibility(View.GONE);

            TextView tokensEnd = live_av.findViewById(R.id.tokensValue);
            TextView followEnd = live_av.findViewById(R.id.followersValue);
            TextView viewersEnd = live_av.findViewById(R.id.viewersValue);
            TextView timeEnd = live_av.findViewById(R.id.timeValue);
            ImageView backgroundEnd = live_av.findViewById(R.id.bg_avatar_end);

            tokensEnd.setText(String.valueOf(live_av.liveStreaming.getInt("streaming_tokens")));
            // A missing followers list shows as 0 instead of failing on size().
            List followers = live_av.liveStreaming.getList("followers");
            if (followers != null)
                followEnd.setText(String.valueOf(live_av.liveStreaming.getList("followers").size()));
            else
                followEnd.setText("0");
            // The viewer count is the size of the viewers_id list, with 0 shown when the list is
            // absent.
            List viewers = live_av.liveStreaming.getList("viewers_id");
            if (viewers != null)
                viewersEnd.setText(String.valueOf(live_av.liveStreaming.getList("viewers_id").size()));
            else
                viewersEnd.setText("0");

            timeEnd.setText(live_av.getStreamingTime());
            AppUtils.loadAvatar(live_av.currentUser, backgroundEnd);
            if (live_av.liveStreaming != null) {
                live_av.liveStreaming.setStreaming(false);
                live_av.liveStreaming.put("streaming_time", live_av.getStreamingTime());
                // saveEventually queues the change and sends it when the network allows, so a
                // connection lost while ending still records the streaming=false state.
                live_av.liveStreaming.saveEventually();
            }
        } else
            live_av.finish();
    }
}
