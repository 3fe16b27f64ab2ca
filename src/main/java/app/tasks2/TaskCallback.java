/*
 * Implements many single-callback interfaces in one class that casts its owner to the type each
 * callback needs, so every instance serves exactly one of them. Only then reads the mode: 1
 * handles the outcome of enqueuing a crash report, and any other value turns a messaging
 * registration bundle into a token or an IOException. The other callbacks match event names
 * against triggers, report phone sign-in results, record that a showcase was seen, post chat
 * updates to the UI thread, save a device location and reload lists.
 */
package app.tasks2;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SignUpCallback;
import com.parse.livequery.SubscriptionHandling;

import dating.inmessage.net.auth.PhoneLoginActivity;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.live.WithdrawListActivity;

import nearby.NearbyFragment;

import app.connections.callbacks.UiUpdateTask;

import app.model.User;

import java.io.File;
import java.io.IOException;

public final class TaskCallback implements EventStore.Matcher, com.google.android.gms.tasks.Continuation,
        dj.d_2, SignUpCallback, gh.a_2,
        SubscriptionHandling.HandleEventCallback,
        SwipeRefreshLayout.OnRefreshListener,
        com.google.android.gms.tasks.OnSuccessListener
{
    public final int mode;
    public final Object owner;

    public TaskCallback(Object owner, int i) {
        mode = i;
        this.owner = owner;
    }

    @Override
    public boolean a(Object arg) {
        String name = (String) owner;

        final rd.c_2 c = (rd.c_2) arg;
        // The foreground name matches when c.J() is true; otherwise, and for every other name,
        // each trigger is checked by its H() string or by G().H().
        if (name.equals("ON_FOREGROUND") && c.J()) {
            return true;
        } else {
            for (final rb.h_2 t : c.M()) {
                if (
                        t.H().toString().equals(name) ||
                        t.G().H().equals(name)
                ) {
                    a8.hk0.i(String.format("The event %s is contained in the list of triggers", name));
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) throws Exception {
        switch (mode) {
            case 1: {
                // A failed enqueue is logged and yields false instead of throwing, so the
                // continuation's task still succeeds.
                if (task.isSuccessful()) {
                    za.w_2 result = (za.w_2) task.getResult();
                    e4.b_2 logger = e4.b_2.A;
                    logger.i(
                            "Crashlytics report successfully enqueued to DataTransport: "
                                    + result.c()
                    );
                    File reportFile = result.b();
                    // The report file is deleted only after a successful enqueue; if deletion
                    // fails the result is still true and only a log line records it.
                    if (reportFile.delete()) {
                        logger.i("Deleted report file: " + reportFile.getPath());
                    } else {
                        logger.n("Crashlytics could not delete report file: " + reportFile.getPath());
                    }
                    return true;
                } else {
                    Log.w(
                            "FirebaseCrashlytics",
                            "Crashlytics report could not be enqueued to DataTransport",
                            task.getException()
                    );
                    return false;
                }
            }
            default: {
                // getResult with IOException.class rethrows an IOException raised by the task
                // itself rather than wrapping it.
                Bundle bundle = (Bundle) ((com.google.android.gms.tasks.Task<?>) task).getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                String token = bundle.getString("registration_id");
                // A missing registration id falls back to the "unregistered" value, which is
                // returned as the token when present.
                if (token == null) {
                    token = bundle.getString("unregistered");
                    if (token == null) {
                        String error = bundle.getString("error");
                        // The reset marker gets its own message; any other error string becomes
                        // the exception message, so a bundle whose error is "X" throws
                        // IOException("X").
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        // A bundle with no token, no fallback and no error is logged with a stack
                        // trace and treated as the service being unavailable.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return token;
            }
        }
    }

    @Override
    public void done(ParseException e) {
        PhoneLoginActivity activity =
                (PhoneLoginActivity) owner;

        if (e != null) {
            Log.d("PHONE_LOGIN", "Parse User failed to update");
            activity.onUserUpdateFailed();
        } else {
            Log.d("PHONE_LOGIN", "Parse User Logged with phone number");
            activity.onUserLoggedIn();
        }
    }

    @Override
    public void c(View view) {
        HomeActivity act =
                (HomeActivity) owner;
        act.preferences.putBoolean(
                "IS_ENCOUNTERS_SHOWCASE_SHOWED",
                true
        );
    }

    @Override
    public final void onEvent(ParseQuery parseQuery, ParseObject parseObject) {
        ChatActivity activity =
                (ChatActivity) owner;

        final User user = (User) parseObject;
        // runOnUiThread makes the view update run on the main thread, whichever thread delivered
        // the event.
        activity.runOnUiThread(new UiUpdateTask(activity, user, 0));
    }

    @Override
    public void onSuccess(Object __) {
        NearbyFragment.LocationCallback callback =
                (NearbyFragment.LocationCallback) owner;

        Location loc = (Location) __;
        // A null location means none was available, so the fragment's unavailable handler runs
        // instead of the save.
        if (loc != null) {
            ParseGeoPoint geoPoint = new ParseGeoPoint(loc.getLatitude(), loc.getLongitude());
            callback.fragment.currentUser.put("geopoint", geoPoint);
            callback.fragment.currentUser.setHasGeopoint(true);
            callback.fragment.currentUser.saveInBackground();
            // The list reloads right after the save is started, without waiting for it to finish.
            callback.fragment.nearbyAdapter.loadObjects();
        } else {
            callback.fragment.onLocationUnavailable();
        }
    }

    @Override
    public void onRefresh() {
        WithdrawListActivity activity =
                (WithdrawListActivity) owner;
        activity.loadWithdrawals();
    }
}
