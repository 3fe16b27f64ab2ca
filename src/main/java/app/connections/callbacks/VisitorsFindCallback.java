/*
 * Handles a Parse find result for a ConnectionsFragment's visitors list. Rows replace
 * connectionItems, notify the adapter and show the list. An empty result, object not found, a
 * failed connection or another error shows a no-visits, no-internet or generic error state through
 * EmptyStateHelper instead. Each of those states requires showEmpty to be true, and the fragment's
 * isAdded state is not checked.
 */
package app.connections.callbacks;

import com.parse.ParseObject;
import com.parse.FindCallback;
import com.parse.ParseException;

import dating.inmessage.net.R;

import util.ResourceHelper;

import helpers.EmptyStateHelper;

import java.util.List;

public final class VisitorsFindCallback<T extends ParseObject> implements FindCallback<T> {
    public final ConnectionsFragment fragment;
    /**
     * When false, empty and failed results leave the screen unchanged; a result with rows still
     * refreshes the list.
     */
    public final boolean showEmpty;

    public VisitorsFindCallback(ConnectionsFragment fragment, boolean bl) {
        this.fragment = fragment;
        this.showEmpty = bl;
    }

    @Override
    public final void done(List list, ParseException parseException) {
        ConnectionsFragment connectionsFragment = this.fragment;
        boolean bl = this.showEmpty;
        if (parseException == null) {
            // Only a non-empty list refreshes the screen; for example, one visit replaces the
            // whole previous list with that single row.
            if (list.size() > 0) {
                connectionsFragment.connectionItems.clear();
                connectionsFragment.connectionItems.addAll(list);
                connectionsFragment.connectionsAdapter.notifyDataSetChanged();
                connectionsFragment.showList();
                return;
            }
            if (bl) {
                EmptyStateHelper.show(R.string.no_visit_yet_explain, connectionsFragment,
                        ResourceHelper.getString(R.string.no_visit_yet), R.drawable.ic_navigation_bar_visible);
            }
            return;
        }
        // Object not found is treated as having no visits yet.
        if (parseException.getCode() == ParseException.OBJECT_NOT_FOUND) {
            if (bl) {
                EmptyStateHelper.show(R.string.no_visit_yet_explain, connectionsFragment,
                        ResourceHelper.getString(R.string.no_visit_yet), R.drawable.ic_navigation_bar_visible);
            }
            return;
        }
        // A failed connection shows the no-internet state.
        if (parseException.getCode() == ParseException.CONNECTION_FAILED) {
            if (bl) {
                EmptyStateHelper.show(R.string.settings_no_inte, connectionsFragment,
                        ResourceHelper.getString(R.string.not_internet_connection),
                        R.drawable.ic_blocker_large_connection_grey1);
            }
            return;
        }
        // Any remaining error code shows its localized message together with the generic error
        // text and the close icon.
        if (bl) {
            EmptyStateHelper.show(R.string.error_ocurred, connectionsFragment, parseException.getLocalizedMessage(),
                    R.drawable.ic_close);
        }
    }
}
