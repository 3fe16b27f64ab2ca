/*
 * Handles a Parse find result for one of three screens chosen by kind: 0 fills a
 * CardStackFragment's card list, 1 fills a WithdrawListActivity's withdraw list, and any other
 * value adds results to a NearbyFragment's user list. Cases 0 and 1 share a pattern. A non-empty
 * list replaces the screen's items and notifies its adapter, and an empty list shows an empty
 * state. A null list is treated as an error, whose code picks a no-connection message, logout to
 * WelcomeActivity on an invalid session, or the localized error text. The target must be of the
 * type that kind selects, or the cast fails.
 */
package home.callback;

import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.live.WithdrawListActivity;

import nearby.NearbyFragment;

import parse.callbacks.FindCallbacks;

import java.util.List;
import java.util.Objects;

import app.handlers.AppUtils;

public final class ListCallback implements FindCallback {

    public final Object target;
    /**
     * Selects the branch in done: 0, 1, or any other value for the nearby list.
     */
    public final int kind;

    public ListCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void done(List rawResult, ParseException parseException) {
        switch (kind) {
            case 0:
                CardStackFragment cardStackFragment = (CardStackFragment) target;
                Objects.requireNonNull(cardStackFragment);
                if (rawResult != null) {
                    // A non-empty result replaces the whole card list rather than appending to it,
                    // so earlier cards do not linger.
                    if (rawResult.size() > 0) {
                        //remove all cards from an existing collection
                        cardStackFragment.profiles.clear();
                        //add new cards to the collection
                        cardStackFragment.profiles.addAll(rawResult);
                        //notify adapter that data was updated
                        cardStackFragment.cardAdapter.notifyDataSetChanged();
                        cardStackFragment.showEmptyState(true);
                        return;
                    }
                    // An empty result also clears the list and notifies the adapter, so stale
                    // cards from an earlier load disappear before the empty view is filled in.
                    cardStackFragment.showEmptyState(false);
                    cardStackFragment.profiles.clear();
                    cardStackFragment.cardAdapter.notifyDataSetChanged();

                    // nobody left for the current search criteria: show the empty state
                    cardStackFragment.emptyView.setVisibility(View.VISIBLE);
                    cardStackFragment.emptyLayout.setVisibility(View.VISIBLE);
                    cardStackFragment.imageView.setImageResource(R.drawable.ic_encounters_achievement);
                    cardStackFragment.titleText.setText(R.string.you_dont_have_any_people_near);
                    cardStackFragment.briefText.setText(R.string.no_one_found_update);

                    return;
                }
                // A null list means the query failed, so the branch reads parseException's code.
                cardStackFragment.showEmptyState(false);
                // A failed connection is shown as a no-connection message.
                if (parseException.getCode() == ParseException.CONNECTION_FAILED) {
                    cardStackFragment.imageView.setImageResource(R.drawable.ic_blocker_large_connection_grey1);
                    cardStackFragment.titleText.setText(R.string.not_internet_connection);
                    cardStackFragment.briefText.setText(R.string.settings_no_inte);
                    return;
                } else if (parseException.getCode() == ParseException.INVALID_SESSION_TOKEN) {
                    // An invalid session token: the user is logged out and sent
                    // to the welcome screen.
                    ParseUser.logOut();
                    // Logging out first means the welcome screen opens with no current Parse user.
                    AppUtils.openActivity(cardStackFragment.getActivity(), WelcomeActivity.class);
                    return;
                } else {
                    cardStackFragment.imageView.setImageResource(R.drawable.ic_close);
                    cardStackFragment.titleText.setText(R.string.error_ocurred);
                    // Any other error shows the exception's localized message as the brief.
                    cardStackFragment.briefText.setText(parseException.getLocalizedMessage());
                    return;
                }
            case 1:
                WithdrawListActivity withdrawListActivity = (WithdrawListActivity) target;
                Objects.requireNonNull(withdrawListActivity);
                if (rawResult != null) {
                    if (rawResult.size() > 0) {
                        withdrawListActivity.withdrawItems.clear();
                        withdrawListActivity.withdrawItems.addAll(rawResult);
                        withdrawListActivity.adapter.notifyDataSetChanged();
                        withdrawListActivity.showEmptyState(true);
                    } else {
                        // The empty case hides the loading layout as well as showing emptyLayout,
                        // so the spinner does not stay over the message.
                        withdrawListActivity.showEmptyState(false);
                        withdrawListActivity.emptyLayout.setVisibility(View.VISIBLE);
                        withdrawListActivity.loadingLayout.setVisibility(View.GONE);
                        withdrawListActivity.briefText.setText(R.string.no_withdraw_found);
                    }
                } else {
                    // Unlike case 0, a connection failure here only changes briefText, and an
                    // invalid session still goes on to the refresh check below.
                    withdrawListActivity.showEmptyState(false);
                    if (parseException.getCode() == ParseException.CONNECTION_FAILED) {
                        withdrawListActivity.briefText.setText(R.string.settings_no_inte);
                    } else if (parseException.getCode() == ParseException.INVALID_SESSION_TOKEN) {
                        ParseUser.logOut();
                        AppUtils.openActivity(withdrawListActivity, WelcomeActivity.class);
                    } else {
                        withdrawListActivity.briefText.setText(parseException.getLocalizedMessage());
                    }
                }
                // Every outcome of case 1 reaches this check, so a pull-to-refresh spinner is
                // stopped after success, an empty result and an error alike.
                if (withdrawListActivity.swipeRefreshLayout.isRefreshing()) {
                    withdrawListActivity.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            default:
                NearbyFragment nearbyFragment = (NearbyFragment) target;
                Objects.requireNonNull(nearbyFragment);
                // The nearby list is rebuilt with the current user in the first slot, followed by
                // the results. An empty or null result leaves the list and adapter as they were,
                // with no error handling.
                if (rawResult != null && rawResult.size() > 0) {
                    nearbyFragment.usersData.clear();
                    nearbyFragment.usersData.add(nearbyFragment.currentUser);
                    nearbyFragment.usersData.addAll(rawResult);
                    nearbyFragment.usersAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    @Override
    public void done(Object result, Throwable error) {
        // All three kinds hand the untyped form to FindCallbacks.invokeDone in the same way; kind
        // matters only in the typed done.
        switch (kind) {
            case 0:
                FindCallbacks.invokeDone(this, result, error);
                return;
            case 1:
                FindCallbacks.invokeDone(this, result, error);
                return;
            default:
                FindCallbacks.invokeDone(this, result, error);
                return;
        }
    }
}
