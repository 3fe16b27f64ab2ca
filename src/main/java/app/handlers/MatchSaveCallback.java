/*
 * Finishes a like once the encounter is saved. On success it logs a LIKED_YOU action for the pair
 * and passes the liked user and the activity to DialogUtils.handleLike. On failure it only writes
 * the exception to the debug log, and the user sees no message.
 */
package app.handlers;

import app.component.ActionLogger;

import android.app.Activity;
import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.model.User;

public final class MatchSaveCallback implements SaveCallback {

    public final User fromUser;
    public final User toUser;
    public final Activity activity;

    public MatchSaveCallback(User fromUser, User toUser, Activity activity) {
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            Log.d("CardStackView", "saveMatch");
            ActionLogger.log(fromUser, toUser, "LIKED_YOU", null);
            DialogUtils.handleLike(toUser, activity);
        } else {
            Log.d("CardStackView:saveMatch", e.toString());
        }
    }
}
