/*
 * Unsubscribe handler for a live query: when the subscription ends, it sets
 * activity.messagesSubscription to null, whatever query is passed in.
 */
package app.connections.callbacks;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

import dating.inmessage.net.home.connections.ChatActivity;

public final class SubscriptionXReset implements SubscriptionHandling.HandleUnsubscribeCallback {

    public final ChatActivity activity;

    public SubscriptionXReset(ChatActivity activity) {
        this.activity = activity;
    }

    @Override public final void onUnsubscribe(ParseQuery query) {
        activity.messagesSubscription = null;
    }
}
