/*
 * A single-target callback whose target is cast per interface. handle installs the native crash
 * component once it is provided. apply clears dropped-event records and stamps the metrics upload
 * time. done stores and displays a message count. onFailure repeats a location-settings check, and
 * onResponse logs an Instagram JSON response before passing it on.
 */
package app.tasks2;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.parse.CountCallback;
import com.parse.ParseException;

import app.component.TextBuilder;
import app.config.RaveConfig;
import app.connections.callbacks.ConnectionsFragment;
import app.instagram.InstagramFragment;
import components.Deferred;
import components.DeferredProvider;
import crash.NativeComponent;
import crash.NativeComponentHolder;
import nearby.NearbyFragment;
import com.google.android.gms.tasks.OnFailureListener;
import volley.LogHelper;
import volley.Response;

import org.json.JSONObject;

public final class ResultCallback implements EventStore.DbFunction, Deferred.Handler, CountCallback, OnFailureListener,
        Response.Listener {

    public final Object target;
    public ResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public void handle(DeferredProvider provider) {
        NativeComponentHolder holder = (NativeComponentHolder) this.target;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }

        holder.nativeComponent.set((NativeComponent) provider.get());
    }
    @Override
    public Object apply(Object o) {
        EventStore store = (EventStore) this.target;
        SQLiteDatabase db = (SQLiteDatabase) o;
        // Clears every dropped-event record, then writes the store clock's current time as
        // last_metrics_upload_ms; returns null.
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                .execute();
        return null;
    }

    @Override
    public void done(int i, ParseException exception) {
        ConnectionsFragment connectionsFragment = (ConnectionsFragment) this.target;
        // On a ParseException nothing is stored and the counters are left as they were.
        if (exception == null) {
            // The count is persisted under COUNTER_MESSAGES and shown next to COUNTER_FAVORITES
            // from the application_preferences SharedPreferences, which defaults to 0.
            connectionsFragment.counterStore.putInt("COUNTER_MESSAGES", i);
            connectionsFragment.messageCount = i;
            connectionsFragment.updateCounters(i, connectionsFragment.counterStore.context.getSharedPreferences(
                    "application_preferences",
                    0).getInt("COUNTER_FAVORITES",
                    0));
        }
    }

    @Override
    public void onFailure(Exception exception) {
        NearbyFragment fragment = ((NearbyFragment.SettingsCallback) target).fragment;
        // A failure makes the fragment run its location-settings check again.
        fragment.checkLocationSettings();
    }

    @Override
    public void onResponse(Object o) {
        InstagramFragment fragment = (InstagramFragment) this.target;
        JSONObject response = (JSONObject) o;
        LogHelper.log(RaveConfig.TAG, TextBuilder.of("Response: ").append(response.toString()).toString());
        fragment.handleResponse(response);
    }


}
