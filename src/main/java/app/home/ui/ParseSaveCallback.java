/*
 * A Parse save callback whose int type picks the action to run after a save. Type 0 expects an
 * Encounter: after a successful save, it marks the encounter seen, saves it again and logs a
 * LIKED_YOU action. Any other type expects an AccountActivity: after a successful save, it starts
 * logout, and on failure it hides the loading indicator and shows an error.
 */
package app.home.ui;

import callbacks.AccountLogOutCallback;

import app.component.ActionLogger;

import app.handlers.AppUtils;

import app.model.Encounter;
import app.model.User;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import dating.inmessage.net.R;
import dating.inmessage.net.home.settings.account.AccountActivity;

import android.app.Activity;

import java.util.Objects;

public final class ParseSaveCallback implements SaveCallback {
    // Selects which callback variant this instance runs.
    public final int type;
    /**
     * Cast to Encounter or AccountActivity, depending on type.
     */
    public final Object target;

    public ParseSaveCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void done(ParseException parseException) {
        switch (this.type) {
            case 0:
                Encounter encounter = (Encounter) this.target;
                // A failed save in this branch is dropped without any message.
                if (parseException == null) {
                    encounter.setSeen(true);
                    // The seen flag is written in a second background save with no callback of its
                    // own.
                    encounter.saveInBackground();
                    // The log entry goes from the current user to the encounter's sender. It is
                    // written right after the second save is started, without waiting for it to
                    // finish.
                    ActionLogger.log(User.getCurrent(), encounter.getFromUser(), "LIKED_YOU", null);
                    return;
                }
                return;
            // Reached for any type other than 0.
            default:
                AccountActivity accountActivity = (AccountActivity) this.target;
                Objects.requireNonNull(accountActivity);
                if (parseException == null) {
                    // Logout runs only after the save succeeded. AccountLogOutCallback variant 6
                    // receives the account activity when logout completes.
                    ParseUser.logOutInBackground(new AccountLogOutCallback(accountActivity, 6));
                    return;
                }
                // On a failed save, the loading indicator is hidden before the error message is
                // shown.
                AppUtils.hideLoading(accountActivity);
                AppUtils.showMessage(accountActivity, accountActivity.getString(R.string.error_ocurred), true);
                return;
        }
    }
}
