/*
 * Save callback whose kind code chooses the target type. Kind 0 treats the target as the
 * LiveStreamingActivity that just saved a new stream record. Any other kind treats it as a
 * MyProfileFragment waiting on an email-verification save. A target that does not match its kind
 * fails with ClassCastException.
 */
package app.live.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.handlers.AppUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import listeners.MyProfileFragment;

import java.util.Objects;

public final class StreamSaveCallback implements SaveCallback {

    public final int kind;
    public final Object target;

    public StreamSaveCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void done(ParseException e) {
        Fragment fragment;
        FragmentActivity fragmentActivity;
        String message;
        switch (this.kind) {
            case 0:
                final LiveStreamingActivity activity = (LiveStreamingActivity) this.target;
                if (e == null) {
                    // Each successful stream creation adds one to the user's live_stream_counter,
                    // saved whenever the network allows.
                    activity.currentUser.increment("live_stream_counter", 1);
                    activity.currentUser.saveEventually();
                    // If the user left while the save was pending, the new stream record is
                    // deleted instead of joining a channel no screen will show.
                    if (activity.isFinishing())
                        activity.liveStreaming.deleteEventually();
                    else {
                        // The channel name is the stream record's objectId, and the user's uid is
                        // the RTC user id; the token is null and the optional info is empty.
                        activity.rtcEngine.joinChannel(null, activity.liveStreaming.getObjectId(),
                                              "", activity.currentUser.getUid());
                        // channelId is stored after the join call, so it matches the channel just
                        // requested.
                        activity.channelId = activity.liveStreaming.getObjectId();
                    }
                } else {
                    AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
                    activity.log("createLiveStream " + e.getLocalizedMessage());
                    // Any save error closes the screen after showing a message, because there is
                    // no stream to broadcast.
                    activity.finish();
                }
                break;
            default:
                fragment = (MyProfileFragment) this.target;
                if (e == null) {
                    // The loading indicator is hidden first in both outcomes.
                    AppUtils.hideLoading(fragment.getActivity());
                    fragmentActivity = fragment.getActivity();
                    // Throws NullPointerException if the fragment is detached when the save
                    // returns.
                    Objects.requireNonNull(fragmentActivity);
                    message = fragment.getString(R.string.email_verification_sent);
                    AppUtils.showMessage(fragmentActivity, message, false);
                } else {
                    AppUtils.hideLoading(fragment.getActivity());
                    fragmentActivity = fragment.getActivity();
                    Objects.requireNonNull(fragmentActivity);
                    message = fragment.getString(R.string.error_ocurred);
                    AppUtils.showMessage(fragmentActivity, message, true);
                    // handleParseError receives the raw exception after the generic message has
                    // been shown.
                    AppUtils.handleParseError(fragment.getActivity(), e);
                }
                break;
        }
    }
}
