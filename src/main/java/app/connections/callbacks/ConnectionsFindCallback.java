/*
 * Handles a Parse find result for a ConnectionsFragment in one of two modes fixed at construction:
 * mode 0 uses the connections texts and any other mode the favorites texts. In both modes, a
 * non-empty list replaces connectionItems, notifies the adapter and shows the list. An empty list,
 * object not found, a failed connection or any other error instead calls showEmptyState with a
 * title string, an explanation string and an icon. Mode 0 shows these states only when showEmpty
 * is true and the fragment is added; the other mode checks showEmpty alone.
 */
package app.connections.callbacks;

import com.parse.ParseObject;
import com.parse.FindCallback;
import com.parse.ParseException;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;

import java.util.List;

public final class ConnectionsFindCallback<T extends ParseObject> implements FindCallback<T> {
    /**
     * Gates every empty and error state; a successful non-empty result refreshes the list
     * regardless.
     */
    public final boolean showEmpty;
    public final ConnectionsFragment fragment;
    /**
     * 0 selects the connections branch; any other value, such as 1 or -1, selects the favorites
     * branch.
     */
    public final int mode;

    public ConnectionsFindCallback(ConnectionsFragment fragment, boolean bl, int n2) {
        this.mode = n2;
        this.fragment = fragment;
        this.showEmpty = bl;
    }

    @Override
    public final void done(List list, ParseException parseException) {
        switch (this.mode) {
            case 0: {
                ConnectionsFragment connectionsFragment = this.fragment;
                boolean bl = this.showEmpty;
                // A result with rows replaces the list, so three rows replace whatever was shown
                // before. Zero rows fall to the no-connection state only if showEmpty and isAdded
                // both hold.
                if (parseException == null) {
                    if (list.size() > 0) {
                        connectionsFragment.connectionItems.clear();
                        connectionsFragment.connectionItems.addAll(list);
                        connectionsFragment.connectionsAdapter.notifyDataSetChanged();
                        connectionsFragment.showList();
                    } else if (bl && connectionsFragment.isAdded()) {
                        connectionsFragment.showEmptyState(Application.getInstance().getBaseContext().getString(R.string.no_connection_yet),
                                Application.getInstance().getBaseContext().getString(R.string.no_chat_yet_explain),
                                R.drawable.ic_tabbar_connections);
                    }
                } else if (parseException.getCode() == ParseException.OBJECT_NOT_FOUND) {
                    // Object not found shows the same no-connection texts as an empty result.
                    if (bl && connectionsFragment.isAdded()) {
                        connectionsFragment.showEmptyState(Application.getInstance().getBaseContext().getString(R.string.no_connection_yet),
                                Application.getInstance().getBaseContext().getString(R.string.no_chat_yet_explain),
                                R.drawable.ic_tabbar_connections);
                    }
                } else if (parseException.getCode() == ParseException.CONNECTION_FAILED) {
                    // A failed connection swaps in the no-internet title, the settings text and
                    // the grey connection icon.
                    if (bl && connectionsFragment.isAdded()) {
                        connectionsFragment.showEmptyState(Application.getInstance().getBaseContext().getString(R.string.not_internet_connection),
                                Application.getInstance().getBaseContext().getString(R.string.settings_no_inte),
                                R.drawable.ic_blocker_large_connection_grey1);
                    }
                } else if (bl && connectionsFragment.isAdded()) {
                    // For any other error code, the exception's localized message is the first
                    // string, with the generic error text second and the close icon.
                    connectionsFragment.showEmptyState(parseException.getLocalizedMessage(),
                            Application.getInstance().getBaseContext().getString(R.string.error_ocurred), R.drawable.ic_close);
                }
                // Without this return, control would fall through the switch into the favorites
                // branch and handle the same result a second time.
                return;
            }
            default: {
                ConnectionsFragment connectionsFragment = this.fragment;
                boolean bl = this.showEmpty;
                if (parseException == null) {
                    if (list.size() > 0) {
                        connectionsFragment.connectionItems.clear();
                        connectionsFragment.connectionItems.addAll(list);
                        connectionsFragment.connectionsAdapter.notifyDataSetChanged();
                        connectionsFragment.showList();
                    } else if (bl) {
                        connectionsFragment.showEmptyState(Application.getInstance().getBaseContext().getString(R.string.no_favorite_yet),
                                Application.getInstance().getBaseContext().getString(R.string.no_favorite_yet_explain),
                                R.drawable.ic_profile_favorite);
                    }
                } else if (parseException.getCode() == ParseException.OBJECT_NOT_FOUND) {
                    // Object not found counts as having no favorites and shows the same texts as
                    // an empty list.
                    if (bl) {
                        connectionsFragment.showEmptyState(Application.getInstance().getBaseContext().getString(R.string.no_favorite_yet),
                                Application.getInstance().getBaseContext().getString(R.string.no_favorite_yet_explain),
                                R.drawable.ic_profile_favorite);
                    }
                } else if (parseException.getCode() == ParseException.CONNECTION_FAILED) {
                    if (bl) {
                        connectionsFragment.showEmptyState(Application.getInstance().getBaseContext().getString(R.string.not_internet_connection),
                                Application.getInstance().getBaseContext().getString(R.string.settings_no_inte),
                                R.drawable.ic_blocker_large_connection_grey1);
                    }
                } else if (bl) {
                    // Other errors show the localized message with the generic error text and
                    // close icon, as in mode 0.
                    connectionsFragment.showEmptyState(parseException.getLocalizedMessage(),
                            Application.getInstance().getBaseContext().getString(R.string.error_ocurred), R.drawable.ic_close);
                }
                return;
            }
        }
    }
}
