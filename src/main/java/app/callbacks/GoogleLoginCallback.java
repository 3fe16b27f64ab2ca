package app.callbacks;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import app.handlers.AppUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;

/**
 * Result of the Google sign-in on the welcome screen. A new account is saved first and goes on
 * to the photo (SaveDoneListener kind 0); a returning user is signed in at once.
 */
public final class GoogleLoginCallback implements LogInCallback {

    public final WelcomeActivity activity;

    public GoogleLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseUser user, ParseException e) {
        AppUtils.hideLoading(activity);
        if (user == null) {
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
        } else if (user.isNew()) {
            user.saveInBackground(new SaveDoneListener(activity, 0));
        } else {
            activity.onLoginComplete();
        }
    }
}
