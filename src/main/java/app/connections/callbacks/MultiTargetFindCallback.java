package app.connections.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;

import favorites.FavoritesFragment;

import app.handlers.AppUtils;

import java.util.List;

/**
 * One find callback shared by three screens. mode 0 targets ConnectionsFragment, 1 targets
 * FavoritesFragment, and any other value targets LiveStreamingActivity. A target of the wrong type
 * throws ClassCastException in done.
 */
public final class MultiTargetFindCallback implements FindCallback {
    public final Object target;
    public final int mode;

    public MultiTargetFindCallback(Object obj, int n2) {
        this.mode = n2;
        this.target = obj;
    }

    @Override
    public final void done(List list, ParseException parseException) {
        switch (this.mode) {
            case 0: {
                ConnectionsFragment connectionsFragment = (ConnectionsFragment) this.target;
                // A null or empty result hides the line view (8 is GONE) and keeps the previous
                // spotlight items. Otherwise the line is shown (0 is VISIBLE).
                if (list != null && list.size() > 0) {
                    connectionsFragment.spotlightItems.clear();
                    connectionsFragment.spotlightItems.addAll(list);
                    connectionsFragment.spotlightAdapter.notifyDataSetChanged();
                    connectionsFragment.lineView.setVisibility(0);
                } else {
                    connectionsFragment.lineView.setVisibility(8);
                }
                return;
            }
            case 1: {
                FavoritesFragment favoritesFragment = (FavoritesFragment) this.target;
                // A null list is the failure path. An empty list means the user has no favorites.
                if (list != null) {
                    if (list.size() > 0) {
                        favoritesFragment.favoriteItems.clear();
                        favoritesFragment.favoriteItems.addAll(list);
                        favoritesFragment.favoritesAdapter.notifyDataSetChanged();
                        favoritesFragment.showContent(true);
                    } else {
                        favoritesFragment.showContent(false);
                        favoritesFragment.favoriteItems.clear();
                        favoritesFragment.emptyLayout.setVisibility(0);
                        favoritesFragment.loadingLayout.setVisibility(8);
                        favoritesFragment.emptyContent.setVisibility(0);
                        favoritesFragment.emptyImage.setImageResource(R.drawable.ic_tabbar_live);
                        favoritesFragment.emptyTitle.setText(R.string.you_dont_have_any_favorites);
                        favoritesFragment.emptyMessage.setText(R.string.you_dont_have_any_favorites_explain);
                    }
                    // The refresh indicator is stopped on both paths, so a pull-to-refresh never
                    // keeps spinning.
                    SwipeRefreshLayout swipeRefreshLayout = favoritesFragment.swipeRefreshLayout;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    favoritesFragment.showContent(false);
                    // 100: connection failed, 209: invalid session token
                    if (parseException.getCode() == 100) {
                        favoritesFragment.emptyImage.setImageResource(R.drawable.ic_blocker_large_connection_grey1);
                        favoritesFragment.emptyTitle.setText(R.string.not_internet_connection);
                        favoritesFragment.emptyMessage.setText(R.string.settings_no_inte);
                    } else if (parseException.getCode() == 209) {
                        // An invalid session logs the user out and opens the welcome screen
                        // instead of showing an error.
                        ParseUser.logOut();
                        AppUtils.goToActivity(favoritesFragment.getActivity(), WelcomeActivity.class);
                    } else {
                        // Any other code shows the exception's own localized message.
                        favoritesFragment.emptyImage.setImageResource(R.drawable.ic_close);
                        favoritesFragment.emptyTitle.setText(R.string.error_ocurred);
                        favoritesFragment.emptyMessage.setText(parseException.getLocalizedMessage());
                    }
                    SwipeRefreshLayout swipeRefreshLayout = favoritesFragment.swipeRefreshLayout;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                return;
            }
            default: {
                LiveStreamingActivity liveStreamingActivity = (LiveStreamingActivity) this.target;
                // Only a successful, non-empty result replaces the live items. Otherwise the
                // current list is kept as it is.
                if (parseException == null && list.size() > 0) {
                    liveStreamingActivity.liveItems.clear();
                    liveStreamingActivity.liveItems.addAll(list);
                    liveStreamingActivity.liveAdapter.notifyDataSetChanged();
                    liveStreamingActivity.liveRecyclerView.i0(0);
                }
                return;
            }
        }
    }
}
