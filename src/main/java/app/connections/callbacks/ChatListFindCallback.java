/*
 * Handles a Parse find result for a ConnectionsFragment's chat list. A non-empty list replaces
 * connectionItems, notifies the adapter and shows the list. Otherwise EmptyStateHelper shows a
 * no-chats, no-internet or generic error state. There is no showEmpty flag and no isAdded check,
 * so every empty or failed result changes the screen.
 */
package app.connections.callbacks;

import com.parse.ParseObject;
import com.parse.FindCallback;
import com.parse.ParseException;

import dating.inmessage.net.R;

import util.ResourceHelper;

import helpers.EmptyStateHelper;

import java.util.List;

public final class ChatListFindCallback<T extends ParseObject> implements FindCallback<T> {
    public final ConnectionsFragment fragment;

    public ChatListFindCallback(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void done(List list, ParseException parseException) {
        ConnectionsFragment connectionsFragment = this.fragment;
        if (parseException == null) {
            // list.size() is read without a null check, so a call with no exception must come with
            // a list. A zero-row list falls through to the no-chats state.
            if (list.size() > 0) {
                connectionsFragment.connectionItems.clear();
                connectionsFragment.connectionItems.addAll(list);
                connectionsFragment.connectionsAdapter.notifyDataSetChanged();
                connectionsFragment.showList();
                return;
            }
            EmptyStateHelper.show(R.string.no_chat_yet_explain, connectionsFragment,
                    ResourceHelper.getString(R.string.no_chat_yet), R.drawable.ic_tabbar_connections);
            return;
        }
        // Object not found is treated as having no chats yet.
        if (parseException.getCode() == ParseException.OBJECT_NOT_FOUND) {
            EmptyStateHelper.show(R.string.no_chat_yet_explain, connectionsFragment,
                    ResourceHelper.getString(R.string.no_chat_yet), R.drawable.ic_tabbar_connections);
            return;
        }
        // A failed connection shows the no-internet state.
        if (parseException.getCode() == ParseException.CONNECTION_FAILED) {
            EmptyStateHelper.show(R.string.settings_no_inte, connectionsFragment,
                    ResourceHelper.getString(R.string.not_internet_connection),
                    R.drawable.ic_blocker_large_connection_grey1);
            return;
        }
        // Any error code other than the two above lands here, with the exception's localized
        // message in place of a resource string.
        EmptyStateHelper.show(R.string.error_ocurred, connectionsFragment, parseException.getLocalizedMessage(),
                R.drawable.ic_close);
    }
}
