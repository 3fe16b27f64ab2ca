/*
 * Clears the ConnectionsFragment's liveSubscription reference once a live query unsubscribe
 * completes, so the fragment no longer holds the ended subscription; the query argument is not
 * used.
 */
package app.connections.callbacks;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class LiveQueryUnsubscribeCallback implements SubscriptionHandling.HandleUnsubscribeCallback {
    public final ConnectionsFragment fragment;

    public LiveQueryUnsubscribeCallback(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUnsubscribe(ParseQuery parseQuery) {
        ConnectionsFragment connectionsFragment = this.fragment;
        connectionsFragment.liveSubscription = null;
    }
}
