// Stand-in for the Parse SDK's Facebook module (ParseFacebookUtils) and the Facebook login behind
// it. No Facebook can be reached here, so the login screen is the stand-in dialog
// (com.parse.StandInAccountDialog) that asks which account to continue as (name and e-mail; its
// photo address and profile address may be left empty).
// Continue makes that account's Facebook id (fixed per e-mail) and a new access token
// (AccessToken.getCurrentAccessToken), then logs in or links the Parse user with the "facebook"
// auth data {id, access_token} on the Parse Server; Cancel (or back) ends as the real login does
// when the user backs out: a null user and no error. Callbacks come on the main thread.
package com.parse.facebook;

import android.app.Activity;

import com.facebook.AccessToken;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.StandInAccountDialog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import bolts.Task;

public final class ParseFacebookUtils {

    static final String AUTH_TYPE = "facebook";

    interface AccountListener {
        void onAccount(AccessToken token);
    }

    public static boolean isLinked(ParseUser user) {
        return user != null && user.isLinked(AUTH_TYPE);
    }

    public static void logInWithReadPermissionsInBackground(Activity activity, Collection<String> permissions, final LogInCallback callback) {
        askAccount(activity, token -> {
            if (token == null) {
                callback.done(null, null);
                return;
            }
            ParseUser.logInWithInBackground(AUTH_TYPE, authData(token)).continueWith(t -> {
                callback.done(t.getResult(), error(t));
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        });
    }

    public static void linkWithReadPermissionsInBackground(final ParseUser user, Activity activity, Collection<String> permissions, final SaveCallback callback) {
        askAccount(activity, token -> {
            if (token == null) {
                callback.done(null);
                return;
            }
            user.linkWithInBackground(AUTH_TYPE, authData(token)).continueWith(t -> {
                callback.done(error(t));
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        });
    }

    private static Map<String, String> authData(AccessToken token) {
        Map<String, String> data = new HashMap<>();
        data.put("id", token.getUserId());
        data.put("access_token", token.getToken());
        return data;
    }

    private static ParseException error(Task<?> t) {
        Exception e = t.getError();
        if (e == null || e instanceof ParseException) {
            return (ParseException) e;
        }
        return new ParseException(e);
    }

    private static void askAccount(Activity activity, final AccountListener listener) {
        StandInAccountDialog.ask(activity, "Continue with Facebook", AUTH_TYPE, (id, values) -> {
            if (id == null) {
                listener.onAccount(null);
                return;
            }
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), id, values[0], values[1], values[2], values[3]);
            AccessToken.setCurrentAccessToken(token);
            listener.onAccount(token);
        }, "Name", "E-mail", "Photo address", "Profile address");
    }
}
