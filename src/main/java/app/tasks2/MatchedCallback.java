/*
 * A single class serving as several unrelated callbacks, each casting target to its own type. test
 * decides whether a fetched campaign response is still valid, and apply records old-message drops
 * per transport from a cursor. onComplete notifies a sync listener, onEvent logs a live stream
 * event, and then activates fetched remote config. onSuccess handles location results, with kind
 * choosing which screen's logic runs.
 */
package app.tasks2;

import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.livequery.SubscriptionHandling;

import abt.ExperimentException;
import app.home.ui.SaveDoneCallback;
import app.model.Streaming;
import campaigns.CampaignsResponse;
import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ConfigStorage;
import app.handlers.AppUtils;
import home.callback.CardStackFragment;
import inappmessaging.CampaignCacheClient;
import com.google.android.gms.location.LocationSettingsResponse;
import metrics.LogEventDropped;
import nearby.LocationPermissionCallback;
import nearby.NearbyFragment;
import remoteconfig.RemoteConfig;
import rx.Predicate;
import sync.SyncTask;
import sync.SyncWorker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import dating.inmessage.net.app.Application;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.nearby.ManualLocationActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class MatchedCallback implements EventStore.DbFunction, Predicate, OnCompleteListener, Continuation,
        OnSuccessListener, SubscriptionHandling.HandleEventCallback {

    /**
     * Read only by onSuccess: 4 handles a card-stack location, 6 handles a permission-callback
     * location, and any other value handles a location-settings result.
     */
    public final int kind;
    /**
     * Cast to a different type in each callback, so an instance must be built with the target that
     * matches the interface it is registered for.
     */
    public final Object target;
    public MatchedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean test(Object o) {
        CampaignCacheClient client = (CampaignCacheClient) this.target;
        CampaignsResponse response = (CampaignsResponse) o;

        long expirationMillis = response.getExpirationMillis();
        long now = client.clock.now();
        Context context = client.application.getApplicationContext();
        File cacheFile = new File(context.getFilesDir(), "fiam_eligible_campaigns_cache_file");
        boolean valid;
        // An expiration of 0 is treated as absent. Otherwise the response is valid strictly before
        // that time: with expiration 5000, now 4999 is valid and now 5000 is not.
        if (expirationMillis != 0L) {
            if (now < expirationMillis) {
                valid = true;
            } else {
                valid = false;
            }
        } else if (cacheFile.exists()) {
            // Without an expiration time the cache file stays valid for one day
            long lastModified = cacheFile.lastModified();
            // A file last modified at T stays valid until T + 86,400,000 ms, exclusive.
            if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
                valid = true;
            } else {
                valid = false;
            }
        } else {
            // With neither an expiration nor a cache file, the response counts as valid.
            valid = true;
        }

        return valid;
    }

    @Override
    public Object apply(Object o) {
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) o;
        // Each row holds a dropped count in column 0 and a transport name in column 1, recorded
        // with reason MESSAGE_TOO_OLD; the method always returns null.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String transportName = cursor.getString(1);
            store.recordDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
        }

        return null;
    }

    @Override
    public void onComplete(Task task) {
        SyncTask.Listener listener = (SyncTask.Listener) this.target;
        int state = SyncWorker.STATE;
        // Runs on completion whether the task succeeded or failed, since onComplete fires for
        // either outcome.
        listener.onFinished();
    }
    @Override
    public void onEvent(ParseQuery query, ParseObject object) {
        LiveStreamingActivity activity = (LiveStreamingActivity) this.target;
        Streaming streaming = (Streaming) object;
        activity.log("Parse stream created");
        activity.log("Parse stream created");
    }
    @Override
    public Object then(Task task) {
        RemoteConfig remoteConfig = (RemoteConfig) this.target;
        boolean activated;
        // Only a successful task activates anything; a failed one returns false and leaves caches
        // and files alone.
        if (task.isSuccessful()) {
            ConfigCache cache = remoteConfig.fetchedConfigs;
            // The fetched configs are activated now: their in-memory task and stored file are each
            // cleared under their own object's lock.
            synchronized (cache) {
                // The cached task becomes an already-completed task with a null result.
                cache.cachedTask = Tasks.forResult(null);
            }

            ConfigStorage storage = cache.storage;
            synchronized (storage) {
                // Context.deleteFile removes the named file from the app's private storage.
                storage.context.deleteFile(storage.fileName);
            }

            // A null result still counts as activated: the problem is only logged and true is
            // returned.
            if (task.getResult() != null) {
                ConfigContainer container = (ConfigContainer) task.getResult();
                JSONArray experimentsJson = container.abtExperiments;
                // Experiments are replaced only when an ABT helper exists. JSON or experiment
                // errors are logged and do not change the returned true.
                if (remoteConfig.abtHelper != null) {
                    try {
                        List<Map<String, String>> experiments = RemoteConfig.toExperimentMaps(experimentsJson);
                        remoteConfig.abtHelper.replaceAllExperiments(experiments);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (ExperimentException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }

            activated = true;
        } else {
            activated = false;
        }

        return activated;
    }

    @Override
    public void onSuccess(Object o) {
        switch (kind) {
            default:
                NearbyFragment fragment = (NearbyFragment) this.target;
                LocationSettingsResponse result = (LocationSettingsResponse) o;
                // When isLocationPrefType is true, location updates start after the settings check
                // succeeds; otherwise they are stopped.
                if (fragment.currentUser.isLocationPrefType()) {
                    fragment.startLocationUpdates();
                    return;
                }

                fragment.stopLocationUpdates();
                break;
            case 4:
                CardStackFragment cardFragment = (CardStackFragment) this.target;
                Location location = (Location) o;
                // A null location calls onLocationMissing instead of saving a geopoint.
                if (location != null) {
                    ParseGeoPoint point = new ParseGeoPoint(location.getLatitude(), location.getLongitude());
                    cardFragment.currentUser.put("geopoint", point);
                    cardFragment.currentUser.setHasGeopoint(true);
                    // The geopoint and hasGeopoint flag are saved in the background, with
                    // completion passed to SaveDoneCallback built with kind 1.
                    cardFragment.currentUser.saveInBackground(new SaveDoneCallback(cardFragment, 1));
                } else {
                    cardFragment.onLocationMissing();
                }
                break;
            case 6:
                LocationPermissionCallback callback = (LocationPermissionCallback) this.target;
                Location currentLocation = (Location) o;

                String place;
                if (currentLocation != null) {
                    AppUtils.hideLoading(callback.activity);
                    ParseGeoPoint geoPoint = new ParseGeoPoint(currentLocation.getLatitude(),
                            currentLocation.getLongitude());
                    callback.activity.user.put("geopoint", geoPoint);
                    callback.activity.user.setHasGeopoint(true);
                    ParseUser user = callback.activity.user;
                    Geocoder geocoder = new Geocoder(Application.getInstance().getApplicationContext(),
                            Locale.getDefault());

                    try {
                        // Requests at most one address. place becomes "locality, country", or
                        // empty when no address is found or the lookup throws IOException.
                        List addresses = geocoder.getFromLocation(geoPoint.getLatitude(), geoPoint.getLongitude(), 1);
                        if (addresses != null && addresses.size() > 0) {
                            place = ((Address) addresses.get(0)).getLocality() + ", "
                                    + ((Address) addresses.get(0)).getCountryName();
                        } else {
                            place = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        place = "";
                    }

                    // Concatenating a null getter result produces the text "null". Removing
                    // "null," drops a missing locality, so "null, France" becomes " France".
                    user.put("location", place.replaceAll("null,", ""));
                    callback.activity.user.setPrefLocationType(true);
                    callback.activity.user.saveInBackground(new SaveDoneCallback(callback, 2));
                } else {
                    // Without a location, manual entry is shown and nothing is saved to the user.
                    ManualLocationActivity.showManualEntry(callback.activity);
                }
        }
    }

}
