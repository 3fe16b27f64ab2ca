/*
 * Live Query unsubscribe handler that clears the activity's viewer subscription field once the
 * viewer query stops. After that, the activity holds no reference to a subscription that has
 * ended.
 */
package app.live.callbacks;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

import dating.inmessage.net.home.live.LiveStreamingActivity;

public final class ViewerUnsubscribeCallback implements SubscriptionHandling.HandleUnsubscribeCallback {

    public final LiveStreamingActivity activity;

    public ViewerUnsubscribeCallback(LiveStreamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnsubscribe(ParseQuery q) {
        this.activity.viewerSubscription = null;
    }
}
