// Stand-in for the Parse SDK's Google module (ParseGoogleUtils) and the Google sign-in behind it.
// No Google account service can be reached here, so the account chooser is the stand-in dialog
// (com.parse.StandInAccountDialog) that asks for the account's e-mail, name and photo address (the
// account then stands in GoogleSignIn.getLastSignedInAccount). Continue logs the Parse user in with the "google"
// auth data {id, access_token}: the account id is fixed per e-mail, the token new each time.
// Cancel (or back) ends with a null user and no error, as a backed-out sign-in does.
// The callback comes on the main thread.
package com.parse.google;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.StandInAccountDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import bolts.Task;

public final class ParseGoogleUtils {

    private static final String AUTH_TYPE = "google";

    public static void logIn(Activity activity, final LogInCallback callback) {
        StandInAccountDialog.ask(activity, "Sign in with Google", AUTH_TYPE, (id, values) -> {
            if (id == null) {
                callback.done(null, null);
                return;
            }
            GoogleSignIn.signedIn(new GoogleSignInAccount(values[0], values[1],
                    values[2].isEmpty() ? null : Uri.parse(values[2])));
            Map<String, String> authData = new HashMap<>();
            authData.put("id", id);
            authData.put("access_token", UUID.randomUUID().toString());
            ParseUser.logInWithInBackground(AUTH_TYPE, authData).continueWith(t -> {
                Exception e = t.getError();
                ParseException pe = e == null || e instanceof ParseException ? (ParseException) e : new ParseException(e);
                callback.done(t.getResult(), pe);
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }, "E-mail", "Name", "Photo address");
    }
}
