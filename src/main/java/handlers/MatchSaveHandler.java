package handlers;

import android.app.Activity;

import app.model.Encounter;
import app.model.User;

/**
 * Holds what the match lookup (app.model.MatchCallback) needs once a like turns out mutual: the
 * liked user and the activity that opens the match screen.
 */
public class MatchSaveHandler implements Encounter.EncounterSaveListener {

    public final User matchedUser;
    public final Activity activity;

    public MatchSaveHandler(User matchedUser, Activity activity) {
        this.matchedUser = matchedUser;
        this.activity = activity;
    }
}
