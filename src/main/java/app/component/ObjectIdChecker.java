package app.component;

import com.parse.ParseUser;

/**
 * Tells whether an objectId is the signed-in user's.
 */
public final class ObjectIdChecker {

    private ObjectIdChecker() {
    }

    public static boolean isCurrentUser(String objectId) {
        ParseUser current = ParseUser.getCurrentUser();
        return current != null && objectId != null && objectId.equals(current.getObjectId());
    }
}
