/*
 * Styles a follow button on a LiveStreamingActivity from the follow state. Followed shows the
 * following background, primary-color text and the following label; not followed shows the primary
 * background, white text and the follow label.
 */
package app.live.callbacks;

import androidx.appcompat.widget.AppCompatButton;

import com.parse.ParseException;

import dating.inmessage.net.R;
import dating.inmessage.net.home.live.LiveStreamingActivity;

import app.model.Follow;

public class LiveStreamingButtonCallback implements Follow.FollowListener {

    public final LiveStreamingActivity activity;
    public final AppCompatButton button;


    public LiveStreamingButtonCallback(LiveStreamingActivity activity, AppCompatButton button) {
        this.activity = activity;
        this.button = button;
    }


    @Override
    public void onError(ParseException parseException) {
        // Unknown follow state: shown as not followed, matching isFollowing's default.
        onResult(false);
    }


    @Override
    public void onResult(boolean isFollowed) {
        // Both branches post their changes through runOnUiThread, so they run on the main thread
        // whichever thread delivers the result.
        if (isFollowed){
            activity.runOnUiThread(() -> {
                button.setBackgroundResource(R.drawable.btn_following);
                button.setTextColor(button.getResources().getColor(R.color.colorPrimary));
                button.setText(R.string.profile_following);
            });
        } else {
            activity.runOnUiThread(() -> {
                button.setText(R.string.card_follow);
                button.setTextColor(button.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.btn_primary);
            });
        }
    }
}
