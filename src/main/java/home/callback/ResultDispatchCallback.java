/*
 * Handles a Parse find result for one of two targets chosen by kind. With kind 0 the results are
 * the current user's encounters on a CardStackFragment. They feed the same candidate-profile query
 * that NearbyQueryCallback builds, except that its results go to ListCallback kind 0, which also
 * shows the empty and error states. Any other kind treats the results as viewers of a
 * LiveStreamingActivity and replaces its viewer list. In both branches a failed query does
 * nothing.
 */
package home.callback;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import dating.inmessage.net.home.live.LiveStreamingActivity;

import app.model.Encounter;
import app.model.User;

import parse.callbacks.FindCallbacks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ResultDispatchCallback implements FindCallback {

    public final Object target;
    public final int kind;

    public ResultDispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void done(List rawResult, ParseException parseException) {
        switch (kind) {
            case 0:
                CardStackFragment cardStackFragment = (CardStackFragment) target;
                Objects.requireNonNull(cardStackFragment);
                if (parseException == null) {
                    ArrayList<User> rawUsersList = new ArrayList<User>();

                    rawUsersList.add(cardStackFragment.currentUser);

                    ParseQuery query = User.getQuery();
                    query.whereNotEqualTo("objectId", cardStackFragment.currentUser.getObjectId());
                    query.whereEqualTo("hasGeopoint", true);
                    query.whereExists("photos");
                    query.whereExists("birthday");
                    query.whereGreaterThanOrEqualTo("age", cardStackFragment.currentUser.getPrefMinAge());
                    query.whereLessThanOrEqualTo("age", cardStackFragment.currentUser.getPrefMaxAge());
                    query.whereNotEqualTo("privacyAlmostInvisible", true);
                    // Excludes any profile whose blockedUsers list contains the current user.
                    query.whereNotContainedIn("blockedUsers", rawUsersList);
                    query.whereNotEqualTo("activationStatus", true);
                    // Filled below with the ids of users already encountered, so that they are not
                    // offered again.
                    ArrayList<String> seenUserIds = new ArrayList<String>();

                    query.whereWithinKilometers("geopoint", cardStackFragment.currentUser.getGeoPoint(), cardStackFragment.currentUser.getDistanceFilter());
                    String prefGender = cardStackFragment.currentUser.getPrefGender();
                    // A preference of "both" adds no gender constraint; any other value, such as
                    // "male" or "female", requires an exact match.
                    if (!prefGender.equals("both")) {
                        query.whereEqualTo("gender", cardStackFragment.currentUser.getPrefGender());
                    }

                    query.setLimit(100);
                    // With no encounters, the objectId exclusion is skipped and only the current
                    // user is filtered out by id.
                    if (rawResult != null && rawResult.size() > 0) {
                        Iterator it = rawResult.iterator();
                        while (it.hasNext()) {
                            Encounter encounter = (Encounter) it.next();
                            if (!seenUserIds.contains(encounter.getToUser().getObjectId())) {
                                seenUserIds.add(encounter.getToUser().getObjectId());
                            }
                        }
                        query.whereNotContainedIn("objectId", seenUserIds);
                    }

                    // ListCallback kind 0 replaces the fragment's cards or shows the empty or
                    // error state.
                    query.findInBackground(new ListCallback(cardStackFragment, 0));
                    return;
                }
                return;
            default:
                LiveStreamingActivity liveStreamingActivity = (LiveStreamingActivity) target;
                Objects.requireNonNull(liveStreamingActivity);
                if (parseException == null) {
                    // Clearing before addAll makes the viewer list mirror this result exactly
                    // rather than grow on each refresh.
                    if (liveStreamingActivity.viewers.size() > 0) {
                        liveStreamingActivity.viewers.clear();
                    }

                    liveStreamingActivity.viewers.addAll(rawResult);
                    liveStreamingActivity.viewersAdapter.notifyDataSetChanged();
                    // Scrolling to position 0 shows the first viewer after the adapter refresh.
                    liveStreamingActivity.recyclerView.scrollToPosition(0);
                    return;
                }
                return;
        }
    }

    @Override
    public void done(Object result, Throwable error) {
        // Both kinds pass the untyped form to FindCallbacks.invokeDone.
        switch (kind) {
            case 0:
                FindCallbacks.invokeDone(this, result, error);
                return;
            default:
                FindCallbacks.invokeDone(this, result, error);
                return;
        }
    }
}
