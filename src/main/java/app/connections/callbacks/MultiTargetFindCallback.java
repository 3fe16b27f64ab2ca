/*
 * Routes one Parse find result into the list of whichever screen it was built for, replacing that
 * screen's items and notifying its adapter when the result has rows. The screens differ on empty
 * and failed results. The connections screen toggles its line view, and the favorites tab fills an
 * empty or error panel and stops its pull-to-refresh spinner. The live activity leaves empty and
 * failed results unshown.
 */
package app.connections.callbacks;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseObject;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;

import app.live.callbacks.LiveBroadcastFragment;

import app.handlers.AppUtils;

import java.util.List;

/**
 * One find callback shared by three screens. mode 0 targets ConnectionsFragment, 1 targets
 * LiveBroadcastFragment (its Following tab), and any other value targets LiveStreamingActivity. A target of the wrong type
 * throws ClassCastException in done.
 */
public final class MultiTargetFindCallback<T extends ParseObject> implements FindCallback<T> {
    /**
     * Held as Object so one class can serve all three screens; done casts it to the type that mode
     * names.
     */
    public final Object target;
    /**
     * Fixed at construction and must agree with the target's type.
     */
    public final int mode;

    public MultiTargetFindCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void done(List list, ParseException parseException) {
        switch (this.mode) {
            case 0: {
                ConnectionsFragment connectionsFragment = (ConnectionsFragment) this.target;
                // A null or empty result hides the line view and keeps the previous spotlight
                // items. Otherwise the line is shown.
                if (list != null && list.size() > 0) {
                    // parseException is never read in this mode, so the list alone decides between
                    // refreshing and hiding the line view.
                    connectionsFragment.spotlightItems.clear();
                    connectionsFragment.spotlightItems.addAll(list);
                    connectionsFragment.spotlightAdapter.notifyDataSetChanged();
                    connectionsFragment.lineView.setVisibility(View.VISIBLE);
                } else {
                    connectionsFragment.lineView.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                LiveBroadcastFragment favoritesFragment = (LiveBroadcastFragment) this.target;
                // The favorites tab branches on the list, not the exception: a non-null list, even
                // an empty one, is treated as success.
                if (list != null) {
                    if (list.size() > 0) {
                        favoritesFragment.items.clear();
                        favoritesFragment.items.addAll(list);
                        favoritesFragment.adapter.notifyDataSetChanged();
                        favoritesFragment.setContentVisible(true);
                    } else {
                        // For an empty result, the content is hidden, the old items are cleared
                        // and the empty layout is filled with the no-favorites icon and texts. The
                        // loading view is hidden so only the empty view remains.
                        favoritesFragment.setContentVisible(false);
                        favoritesFragment.items.clear();
                        favoritesFragment.emptyLayout.setVisibility(View.VISIBLE);
                        favoritesFragment.loadingView.setVisibility(View.GONE);
                        favoritesFragment.emptyView.setVisibility(View.VISIBLE);
                        favoritesFragment.emptyImage.setImageResource(R.drawable.ic_tabbar_live);
                        favoritesFragment.titleText.setText(R.string.you_dont_have_any_favorites);
                        favoritesFragment.briefText.setText(R.string.you_dont_have_any_favorites_explain);
                    }
                    // The spinner is stopped only if it is running, both here after a success and
                    // below after an error.
                    SwipeRefreshLayout swipeRefreshLayout = favoritesFragment.refreshLayout;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    // A null list is taken as a failure, so this branch expects parseException to
                    // be set.
                    favoritesFragment.setContentVisible(false);
                    if (parseException.getCode() == ParseException.CONNECTION_FAILED) {
                        favoritesFragment.emptyImage.setImageResource(R.drawable.ic_blocker_large_connection_grey1);
                        favoritesFragment.titleText.setText(R.string.not_internet_connection);
                        favoritesFragment.briefText.setText(R.string.settings_no_inte);
                    } else if (parseException.getCode() == ParseException.INVALID_SESSION_TOKEN) {
                        // An invalid session token logs the user out and opens WelcomeActivity;
                        // the empty panel's icon and texts are left as they were.
                        ParseUser.logOut();
                        AppUtils.openActivity(favoritesFragment.getActivity(), WelcomeActivity.class);
                    } else {
                        favoritesFragment.emptyImage.setImageResource(R.drawable.ic_close);
                        favoritesFragment.titleText.setText(R.string.error_ocurred);
                        favoritesFragment.briefText.setText(parseException.getLocalizedMessage());
                    }
                    SwipeRefreshLayout swipeRefreshLayout = favoritesFragment.refreshLayout;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                return;
            }
            default: {
                LiveStreamingActivity liveStreamingActivity = (LiveStreamingActivity) this.target;
                // The live activity updates only on a success with rows, then scrolls to position
                // 0; errors and empty results leave the current messages on screen.
                if (parseException == null && list.size() > 0) {
                    liveStreamingActivity.messages.clear();
                    liveStreamingActivity.messages.addAll(list);
                    liveStreamingActivity.messagesAdapter.notifyDataSetChanged();
                    liveStreamingActivity.messagesList.scrollToPosition(0);
                }
                return;
            }
        }
    }
}
