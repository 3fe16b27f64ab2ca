// Stand-in for the Parse SDK's Facebook module (ParseFacebookUtils) and the Facebook login behind
// it. No Facebook can be reached here, so the login screen is a stand-in dialog in the calling
// activity that asks which account to continue as (name and e-mail). Continue makes that account's
// Facebook id (fixed per e-mail) and a new access token (AccessToken.getCurrentAccessToken), then
// logs in or links the Parse user with the "facebook" auth data {id, access_token} on the Parse
// Server; Cancel (or back) ends as the real login does when the user backs out: a null user and no
// error. Callbacks come on the main thread.
package com.parse.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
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
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(activity);
        name.setHint("Name");
        name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        final EditText email = new EditText(activity);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(name);
        form.addView(email);
        final boolean[] answered = {false};
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Continue with Facebook")
                .setView(form)
                .setPositiveButton("Continue", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (!answered[0]) {
                answered[0] = true;
                listener.onAccount(null);
            }
        });
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String mail = email.getText().toString().trim().toLowerCase(Locale.ROOT);
            if (mail.isEmpty()) {
                email.setError("E-mail");
                return;
            }
            long id = UUID.nameUUIDFromBytes((AUTH_TYPE + ":" + mail).getBytes(StandardCharsets.UTF_8))
                    .getMostSignificantBits() & Long.MAX_VALUE;
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), Long.toString(id),
                    name.getText().toString().trim(), mail);
            AccessToken.setCurrentAccessToken(token);
            answered[0] = true;
            dialog.dismiss();
            listener.onAccount(token);
        });
    }
}
