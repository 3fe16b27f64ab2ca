/*
 * Clears the fragment's subscription field when the Live Query subscription ends; onResume sets it
 * again when it subscribes anew.
 */
package app.live.callbacks;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class StreamUnsubscribeCallback implements SubscriptionHandling.HandleUnsubscribeCallback {
    public final LiveBroadcastFragment fragment;

    @Override
    public final void onUnsubscribe(ParseQuery parseQuery) {
        fragment.subscription = null;
    }

    public StreamUnsubscribeCallback(LiveBroadcastFragment liveBroadcastFragment) {
        this.fragment = liveBroadcastFragment;
    }
}
