/*
 * Parse model for the Encounters class, recording one user's reaction to another. Each row holds
 * from_user, to_user, a liked value stored as the string YES or NO, and a seen boolean. create
 * builds a row and saves it in the background. MatchCallback and SeenCallback later mark rows as
 * seen.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

@ParseClassName("Encounters")
public class Encounter extends ParseObject {

    public static final int DEFAULT_VALUE = 0;

    public Encounter() {
    }

    public interface EncounterSaveListener {

    }

    public interface EncounterQueryListener {

    }

    public static ParseQuery<Encounter> getQuery() {
        return new ParseQuery<>(Encounter.class);
    }

    public static void create(User from_user, User to_user, boolean liked, boolean seen, SaveCallback callback) {
        Encounter encounter = new Encounter();
        encounter.put("from_user", from_user);
        encounter.put("to_user", to_user);
        // liked is a string column, so queries must compare against YES, as MatchCallback does,
        // not against true.
        if (liked) encounter.put("liked", "YES");
        else encounter.put("liked", "NO");
        encounter.put("seen", seen);
        // The callback receives the save outcome; the row has no objectId until the save succeeds.
        encounter.saveInBackground(callback);
    }

    public User getFromUser() {
        return (User) getParseObject("from_user");
    }

    public User getToUser() {
        return (User) getParseObject("to_user");
    }

    public void setSeen(boolean seen) {
        put("seen", seen);
    }
}
