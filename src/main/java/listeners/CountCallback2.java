package listeners;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.parse.ParseQuery;
import com.parse.ui.widget.ParseQueryAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.config.AppConfig;
import app.model.User;
import home.callback.CardStackFragment;
import nearby.NearbyFragment;

/**
 * Two jobs, by target. NearbyFragment: the query of the Nearby grid, built from the user's filter
 * (gender, age range by birthday, distance, status all/online/new) with the same exclusions as
 * the spotlight row. CardStackFragment: the location settings are fine, so the last location is
 * read.
 */
public final class CountCallback2 implements ParseQueryAdapter.QueryFactory<User>,
        OnSuccessListener<LocationSettingsResponse> {

    public final Object target;

    public CountCallback2(Object target) {
        this.target = target;
    }

    @Override
    public ParseQuery<User> create() {
        NearbyFragment fragment = (NearbyFragment) target;
        User currentUser = fragment.currentUser;
        ArrayList<User> blockedByCurrent = new ArrayList<>();
        blockedByCurrent.add(currentUser);

        ParseQuery<User> query = User.newQuery();
        query.whereNotEqualTo("objectId", currentUser.getObjectId());
        query.whereEqualTo("hasGeopoint", true);
        query.whereExists("photos");
        query.whereExists("birthday");
        if (currentUser.getGeoPoint() != null) {
            query.whereWithinKilometers("geopoint", currentUser.getGeoPoint(), currentUser.getDistanceFilter());
        }
        // The age range is applied to the birthday: born at most prefMinAge years ago and less
        // than prefMaxAge + 1 years ago.
        Calendar youngest = Calendar.getInstance();
        youngest.add(Calendar.YEAR, -currentUser.getPrefMinAge());
        Calendar oldest = Calendar.getInstance();
        oldest.add(Calendar.YEAR, -(currentUser.getPrefMaxAge() + 1));
        query.whereLessThanOrEqualTo("birthday", youngest.getTime());
        query.whereGreaterThan("birthday", oldest.getTime());
        if (!currentUser.getPrefGender().equals("both")) {
            query.whereEqualTo("gender", currentUser.getPrefGender());
        }
        query.whereNotEqualTo("privacyAlmostInvisible", true);
        query.whereNotContainedIn("blockedUsers", blockedByCurrent);
        query.whereNotEqualTo("activationStatus", true);
        String status = currentUser.getString("prefStatus");
        if ("online".equals(status)) {
            query.whereGreaterThanOrEqualTo("lastOnline", new Date(System.currentTimeMillis() - AppConfig.RECENT_LIMIT_MS));
        } else if ("new".equals(status)) {
            query.orderByDescending("createdAt");
        }
        return query;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        CardStackFragment fragment = (CardStackFragment) target;
        fragment.loadLastLocation(fragment.getActivity());
    }
}
