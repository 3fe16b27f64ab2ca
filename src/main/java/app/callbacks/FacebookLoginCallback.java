/*
 * Handles the result of a Parse login through Facebook on the welcome screen. A null user shows an
 * error snackbar and tells the activity that login failed. A newly created user starts an
 * asynchronous Graph request for profile fields, and the reply goes to FacebookMeCallback with
 * kind 4. A returning user finishes login at once.
 */
package app.callbacks;

import android.os.Bundle;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;

import java.util.Objects;

import app.requests.FacebookMeCallback;

public final class FacebookLoginCallback implements  LogInCallback {

    public final  WelcomeActivity activity;

    public FacebookLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseUser parseUser, ParseException e) {
        WelcomeActivity welcomeActivity = this.activity;
        Objects.requireNonNull(welcomeActivity);
        Log.d("FACEBOOK_LOGIN", "ParseException " + e);
        Log.d("FACEBOOK_LOGIN", "parseUser " + parseUser);
        // Success is decided only by the user being non-null; the exception is only logged.
        if (parseUser == null) {
            // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is dismissed or its OK
            // action is pressed.
            Snackbar snackbar = Snackbar.make(welcomeActivity.rootView, R.string.fb_error, -2);
            snackbar.setAction(R.string.ok, SnackbarClickListener.welcomeListener);
            // -1 is the ARGB int for opaque white.
            snackbar.setActionTextColor(-1);
            snackbar.show();
            welcomeActivity.onFacebookLoginFailed();
        } else if (parseUser.isNew()) { // Usuario nuevo
            FacebookMeCallback callback = new FacebookMeCallback(welcomeActivity, 4);
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), callback);
            Bundle bundle = new Bundle();
            // The fields list sets what the Graph reply contains, including a 720x720 picture.
            bundle.putString("fields", "id,email,name,first_name,last_name,gender,birthday,picture.width(720).height(720),location");
            request.setParameters(bundle);
            request.executeAsync();
        } else {
            welcomeActivity.onLoginComplete();
        }
    }

}
