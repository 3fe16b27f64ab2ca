/*
 * Takes the current user's encounters and uses them to build a second Parse query for candidate
 * profiles, which NearbyRefreshCallback then loads into the fragment's card list. The query keeps
 * users within the current user's distance and age preferences who have a geopoint, photos and a
 * birthday. It drops the current user, users whose blockedUsers contain the current user, every
 * encounter's toUser, and, unless the preference is "both", the other gender. If the encounter
 * query fails, nothing further runs.
 */
package home.callback;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import app.model.Encounter;
import app.model.User;

import parse.callbacks.FindCallbacks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NearbyQueryCallback implements FindCallback {
    public final CardStackFragment fragment;

    public NearbyQueryCallback(CardStackFragment cardStackFragment) {
        this.fragment = cardStackFragment;
    }

    @Override
    public final void done(List rawResult, ParseException parseException) {
        CardStackFragment cardStackFragment = fragment;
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
            // The list holds only the current user, so this drops profiles whose blockedUsers
            // array contains them.
            query.whereNotContainedIn("blockedUsers", rawUsersList);
            query.whereNotEqualTo("activationStatus", true);
            ArrayList<String> seenUserIds = new ArrayList<String>();

            query.whereWithinKilometers("geopoint", cardStackFragment.currentUser.getGeoPoint(), cardStackFragment.currentUser.getDistanceFilter());
            String prefGender = cardStackFragment.currentUser.getPrefGender();
            if (!prefGender.equals("both")) {
                query.whereEqualTo("gender", cardStackFragment.currentUser.getPrefGender());
            }

            // At most 100 profiles are returned per refresh.
            query.setLimit(100);
            // With no encounters, the objectId exclusion is skipped.
            if (rawResult != null && rawResult.size() > 0) {
                Iterator it = rawResult.iterator();
                while (it.hasNext()) {
                    Encounter encounter = (Encounter) it.next();
                    // Each encounter's toUser id is added once; for example, encounters with A, B
                    // and A give [A, B].
                    if (!seenUserIds.contains(encounter.getToUser().getObjectId())) {
                        seenUserIds.add(encounter.getToUser().getObjectId());
                    }
                }
                query.whereNotContainedIn("objectId", seenUserIds);
            }

            query.findInBackground(new NearbyRefreshCallback(cardStackFragment));
        }
    }

    @Override
    public void done(Object result, Throwable error) {
        FindCallbacks.invokeDone(this, result, error);
    }
}
