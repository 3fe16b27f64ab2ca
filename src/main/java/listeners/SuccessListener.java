package listeners;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.parse.ParseGeoPoint;

import app.home.ui.SaveDoneCallback;
import nearby.NearbyFragment;

/**
 * Last known location for the Nearby tab (kind 3): stores it as the user's geopoint and saves;
 * SaveDoneCallback kind 3 then rebinds the user and reloads the grid. No location shows the
 * location prompt.
 */
public final class SuccessListener implements OnSuccessListener<Location> {

    public final NearbyFragment fragment;
    public final int kind;

    public SuccessListener(NearbyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Location location) {
        if (location == null) {
            fragment.onLocationUnavailable();
            return;
        }
        fragment.currentUser.put("geopoint", new ParseGeoPoint(location.getLatitude(), location.getLongitude()));
        fragment.currentUser.setHasGeopoint(true);
        fragment.currentUser.saveInBackground(new SaveDoneCallback(fragment, kind));
    }
}
