package helpers;

import app.connections.callbacks.ConnectionsFragment;

/**
 * Shows the Connections tab's empty state: a title, the explanation string and an icon.
 */
public final class EmptyStateHelper {

    private EmptyStateHelper() {
    }

    public static void show(int messageRes, ConnectionsFragment fragment, String title, int iconRes) {
        fragment.showEmptyState(title, fragment.getString(messageRes), iconRes);
    }
}
