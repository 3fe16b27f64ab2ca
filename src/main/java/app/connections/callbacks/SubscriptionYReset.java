/*
 * Unsubscribe handler for a live query: when the subscription ends, it sets
 * activity.statusSubscription to null and ignores the query argument, matching SubscriptionXReset
 * for the status field.
 */
package app.connections.callbacks;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

import dating.inmessage.net.home.connections.ChatActivity;

public final class SubscriptionYReset
        implements SubscriptionHandling.HandleUnsubscribeCallback {

    public final ChatActivity activity;

            public SubscriptionYReset(ChatActivity activity) {
        this.activity = activity;
    }

    @Override public final void onUnsubscribe(ParseQuery query) {
        activity.statusSubscription = null;
    }
}
