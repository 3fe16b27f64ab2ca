/*
 * A Parse save callback. Kind 0 continues a WelcomeActivity login by adding photo URLs to the
 * current user, and any other kind logs a profile visit between two users after a successful save.
 */
package app.callbacks;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import dating.inmessage.net.auth.WelcomeActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.component.ActionLogger;
import app.model.User;

public final class UserSaveCallback implements
        SaveCallback {
    public final Object target;
    public final Object payload;
    public final int kind;

    public UserSaveCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void done(ParseException ex) {
        switch (this.kind) {
            case 0:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                ArrayList<String> photos = (ArrayList) this.payload;
                Objects.requireNonNull(welcomeActivity);
                // On failure login finishes at once, without adding the photos.
                if (ex != null) {
                    welcomeActivity.finishLogin();
                } else {
                    User currentUser = (User) ParseUser.getCurrentUser();
                    // addAllUnique appends only entries not already in photos, so a repeat adds no
                    // duplicates. The follow-up save reports to ProfileSaveCallback kind 0.
                    currentUser.addAllUnique("photos", photos);
                    currentUser.saveInBackground(new ProfileSaveCallback(welcomeActivity, 0));
                }
                break;
            default:
                // For other kinds target is the visitor and payload the visited user; the VISITOR
                // action is logged only when the save succeeded.
                User visitor = (User) this.target;
                User visited = (User) this.payload;
                if (ex == null) {
                    ActionLogger.log(visitor, visited, "VISITOR", null);
                }
        }

    }
}
