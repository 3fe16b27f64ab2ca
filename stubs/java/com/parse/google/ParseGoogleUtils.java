// Stand-in for the Parse SDK's Google module (ParseGoogleUtils) and the Google sign-in behind it.
// No Google account service can be reached here, so the account chooser is a stand-in dialog in the
// calling activity that asks for the account's e-mail, name and photo address (the account then
// stands in GoogleSignIn.getLastSignedInAccount). Continue logs the Parse user in with the "google"
// auth data {id, access_token}: the account id is fixed per e-mail, the token new each time.
// Cancel (or back) ends with a null user and no error, as a backed-out sign-in does.
// The callback comes on the main thread.
package com.parse.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import bolts.Task;

public final class ParseGoogleUtils {

    private static final String AUTH_TYPE = "google";

    public static void logIn(Activity activity, final LogInCallback callback) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText email = new EditText(activity);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(email);
        final EditText name = new EditText(activity);
        name.setHint("Name");
        form.addView(name);
        final EditText photo = new EditText(activity);
        photo.setHint("Photo address");
        photo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        form.addView(photo);
        final boolean[] answered = {false};
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Sign in with Google")
                .setView(form)
                .setPositiveButton("Continue", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (!answered[0]) {
                answered[0] = true;
                callback.done(null, null);
            }
        });
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String mail = email.getText().toString().trim().toLowerCase(Locale.ROOT);
            if (mail.isEmpty()) {
                email.setError("E-mail");
                return;
            }
            answered[0] = true;
            dialog.dismiss();
            String photoUrl = photo.getText().toString().trim();
            GoogleSignIn.signedIn(new GoogleSignInAccount(mail, name.getText().toString().trim(),
                    photoUrl.isEmpty() ? null : Uri.parse(photoUrl)));
            long id = UUID.nameUUIDFromBytes((AUTH_TYPE + ":" + mail).getBytes(StandardCharsets.UTF_8))
                    .getMostSignificantBits() & Long.MAX_VALUE;
            Map<String, String> authData = new HashMap<>();
            authData.put("id", Long.toString(id));
            authData.put("access_token", UUID.randomUUID().toString());
            ParseUser.logInWithInBackground(AUTH_TYPE, authData).continueWith(t -> {
                Exception e = t.getError();
                ParseException pe = e == null || e instanceof ParseException ? (ParseException) e : new ParseException(e);
                callback.done(t.getResult(), pe);
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        });
    }
}
