package app.listeners;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.parse.ParseGeoPoint;

import app.connections.callbacks.ResultCallback;
import app.model.User;
import dating.inmessage.net.home.nearby.ManualLocationActivity;

/**
 * The chosen place was fetched: it becomes the user's location (its coordinates and the text the
 * user picked), kept apart from the device location, and the screen closes once it is saved.
 */
public final class PlaceFetchListener implements OnSuccessListener<FetchPlaceResponse> {
    public final ManualLocationActivity activity;
    public final String name;

    public PlaceFetchListener(ManualLocationActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSuccess(FetchPlaceResponse response) {
        Place place = response.getPlace();
        User user = User.getCurrent();
        LatLng latLng = place.getLatLng();
        if (latLng != null) {
            user.put("geopoint", new ParseGeoPoint(latLng.latitude, latLng.longitude));
            user.setHasGeopoint(true);
        }
        user.put("location", name != null ? name : place.getName());
        user.setPrefLocationType(false);
        user.saveInBackground(new ResultCallback(activity, 1));
    }
}
