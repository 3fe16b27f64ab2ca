/*
 * Finishes the WelcomeActivity login once a Parse user update completes, logging a failure but
 * calling finishLogin in either case.
 */
package app.callbacks;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.auth.WelcomeActivity;

import java.util.Objects;

public final class WelcomeUpdateCallback implements
        SaveCallback {
    public final WelcomeActivity activity;

    public WelcomeUpdateCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        WelcomeActivity activity = this.activity;
        // A null activity throws here before anything is logged.
        Objects.requireNonNull(activity);

        if (e != null) {
            Log.d("GOOGLE_LOGIN", "Parse User failed to update");
        }
        Log.d("GOOGLE_LOGIN", "Parse User updated to to login");
        activity.finishLogin();
    }
}
