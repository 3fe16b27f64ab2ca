package app.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.auth.WelcomeActivity;

/**
 * Kind 0: the Facebook sign-up profile (with its photos) is saved, so the welcome screen finishes
 * the login, whatever the outcome of the save.
 */
public final class ProfileSaveCallback implements SaveCallback {

    public final WelcomeActivity activity;
    public final int kind;

    public ProfileSaveCallback(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void done(ParseException e) {
        activity.finishLogin();
    }
}
