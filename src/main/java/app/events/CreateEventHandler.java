package app.events;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

import app.connections.callbacks.ConnectionsFragment;
import app.model.Connection;

/**
 * A Connection of the current user was created or changed: the list of the chosen filter is
 * loaded again, keeping the rows on screen meanwhile.
 */
public final class CreateEventHandler implements SubscriptionHandling.HandleEventCallback<Connection> {
    public final ConnectionsFragment fragment;

    public CreateEventHandler(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(ParseQuery<Connection> query, Connection connection) {
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.showingAll) fragment.loadAll(false);
        else if (fragment.showingChats) fragment.loadChats(false);
        else if (fragment.showingVisits) fragment.loadVisitors(false);
        else if (fragment.showingFavorites) fragment.loadFavorites(false);
    }
}
