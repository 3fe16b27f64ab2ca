/*
 * Handles the result of the popular streams query and fills the fragment's shared items list or
 * its placeholder views. It works like the nearby callback except for the empty-state texts.
 * Results replace the list and reveal it; an empty result shows the popular empty message;
 * failures show a connection or generic error, or log out on an invalid session. The refresh
 * spinner is stopped on every path.
 */
package app.live.callbacks;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseObject;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;

import java.util.List;

import app.handlers.AppUtils;

public final class PopularStreamsFindCallback<T extends ParseObject> implements FindCallback<T> {
    public final LiveBroadcastFragment fragment;

    @Override
    public final void done(List users, ParseException e) {
        LiveBroadcastFragment liveBroadcastFragment = fragment;
        int i = LiveBroadcastFragment.DEFAULT_TAB;
        // A null list means the query failed and e holds the reason.
        if (users != null) {
            if (users.size() > 0) {
                // The list is cleared first so a reload from onResume, which does not clear, does
                // not append duplicates.
                liveBroadcastFragment.items.clear();
                liveBroadcastFragment.items.addAll(users);
                liveBroadcastFragment.adapter.notifyDataSetChanged();
                liveBroadcastFragment.setContentVisible(true);
            }
            else {
                // emptyLayout may still be hidden from an earlier successful load, and
                // setContentVisible(false) does not restore it, so visibility is set explicitly
                // below.
                liveBroadcastFragment.setContentVisible(false);
                liveBroadcastFragment.items.clear();
                liveBroadcastFragment.emptyLayout.setVisibility(View.VISIBLE);
                liveBroadcastFragment.loadingView.setVisibility(View.GONE);
                liveBroadcastFragment.emptyView.setVisibility(View.VISIBLE);
                liveBroadcastFragment.emptyImage.setImageResource(R.drawable.ic_tabbar_live);
                liveBroadcastFragment.titleText.setText(R.string.you_dont_have_any_popular);
                liveBroadcastFragment.briefText.setText(R.string.you_dont_have_any_popular_explain);
            }
            SwipeRefreshLayout swipeRefreshLayout = liveBroadcastFragment.refreshLayout;
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        else {
            liveBroadcastFragment.setContentVisible(false);
            if (e.getCode() == ParseException.CONNECTION_FAILED) {
                liveBroadcastFragment.emptyImage.setImageResource(R.drawable.ic_blocker_large_connection_grey1);
                liveBroadcastFragment.titleText.setText(R.string.not_internet_connection);
                liveBroadcastFragment.briefText.setText(R.string.settings_no_inte);
            }
            else if (e.getCode() == ParseException.INVALID_SESSION_TOKEN) {
                // With an invalid session token the user is logged out and sent to WelcomeActivity
                // with the task cleared.
                ParseUser.logOut();
                AppUtils.openActivityClearTask(liveBroadcastFragment.getActivity(), WelcomeActivity.class);
            }
            else {
                // Errors other than a connection failure or an invalid session show the
                // exception's localized text.
                liveBroadcastFragment.emptyImage.setImageResource(R.drawable.ic_close);
                liveBroadcastFragment.titleText.setText(R.string.error_ocurred);
                liveBroadcastFragment.briefText.setText(e.getLocalizedMessage());
            }
            SwipeRefreshLayout swipeRefreshLayout = liveBroadcastFragment.refreshLayout;
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public PopularStreamsFindCallback(LiveBroadcastFragment liveBroadcastFragment) {
        super();
        this.fragment = liveBroadcastFragment;
    }
}
