/*
 * Handles the result of a Parse find for a ConnectionsFragment's chat list. A non-empty result
 * replaces the fragment's connectionItems, notifies the adapter and shows the list. An empty
 * result or an error shows one of three states through EmptyStateHelper instead. Every one of
 * those states is shown only when showEmpty is true and Fragment.isAdded reports the fragment as
 * attached, so a detached fragment or a silent reload leaves the screen untouched.
 */
package app.connections.callbacks;

import com.parse.ParseObject;
import com.parse.FindCallback;
import com.parse.ParseException;

import dating.inmessage.net.R;

import util.ResourceHelper;

import helpers.EmptyStateHelper;

import java.util.List;

public final class ChatListEmptyFindCallback<T extends ParseObject> implements FindCallback<T> {
    public final ConnectionsFragment fragment;
    /**
     * Gates only the empty and error states; a result with rows refreshes the list whether or not
     * this is set.
     */
    public final boolean showEmpty;

    public ChatListEmptyFindCallback(ConnectionsFragment fragment, boolean bl) {
        this.fragment = fragment;
        this.showEmpty = bl;
    }

    @Override
    public final void done(List list, ParseException parseException) {
        ConnectionsFragment connectionsFragment = this.fragment;
        boolean bl = this.showEmpty;
        if (parseException == null) {
            // Clearing before addAll makes each result replace the list rather than extend it. For
            // example, two rows returned after five were shown leave exactly two.
            if (list.size() > 0) {
                connectionsFragment.connectionItems.clear();
                connectionsFragment.connectionItems.addAll(list);
                connectionsFragment.connectionsAdapter.notifyDataSetChanged();
                connectionsFragment.showList();
                return;
            }
            if (bl && connectionsFragment.isAdded()) {
                EmptyStateHelper.show(R.string.no_chat_yet_explain, connectionsFragment,
                        ResourceHelper.getString(R.string.no_chat_yet), R.drawable.ic_tabbar_connections);
            }
            return;
        }
        // Object not found counts as no chats, under the same showEmpty and isAdded
        // condition.
        if (parseException.getCode() == ParseException.OBJECT_NOT_FOUND) {
            if (bl && connectionsFragment.isAdded()) {
                EmptyStateHelper.show(R.string.no_chat_yet_explain, connectionsFragment,
                        ResourceHelper.getString(R.string.no_chat_yet), R.drawable.ic_tabbar_connections);
            }
            return;
        }
        // A failed connection shows the no-internet state.
        if (parseException.getCode() == ParseException.CONNECTION_FAILED) {
            if (bl && connectionsFragment.isAdded()) {
                EmptyStateHelper.show(R.string.settings_no_inte, connectionsFragment,
                        ResourceHelper.getString(R.string.not_internet_connection),
                        R.drawable.ic_blocker_large_connection_grey1);
            }
            return;
        }
        // Every other error code ends here, passing the exception's localized message where the
        // branches above pass a string resource's text.
        if (bl && connectionsFragment.isAdded()) {
            EmptyStateHelper.show(R.string.error_ocurred, connectionsFragment, parseException.getLocalizedMessage(),
                    R.drawable.ic_close);
        }
    }
}
