package app.callbacks;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import app.handlers.AppUtils;
import app.model.User;
import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;

/**
 * Result of the Google sign-in on the welcome screen. A new account takes the Google account's
 * e-mail, name and photo, is saved and goes on to the photo (SaveDoneListener kind 0); a returning
 * user's e-mail is updated and the log-in goes on (WelcomeUpdateCallback).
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
            return;
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null && account.getEmail() != null) {
            user.setEmail(account.getEmail());
        }
        if (!user.isNew()) {
            user.saveInBackground(new WelcomeUpdateCallback(activity));
            return;
        }
        if (account != null) {
            user.put("name", account.getDisplayName());
            activity.photoUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;
        }
        AppUtils.setNewUserDefaults((User) user);
        user.saveInBackground(new SaveDoneListener(activity, 0));
    }
}
