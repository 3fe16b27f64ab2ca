/*
 * Parse model for the Follow class, linking a from_author to a to_author.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

@ParseClassName("Follow")
public class Follow extends ParseObject {

    public interface FollowListener {
        void onResult(boolean result);
        void onError(ParseException e);
    }

    /**
     * Asks whether the current user follows user. FollowCallback maps a found row to true,
     * not-found to false and any other error to onError.
     */
    public static void checkFollow(User user, FollowListener listener){
        ParseQuery<Follow> query = getQuery();
        query.whereEqualTo("from_author", (User) ParseUser.getCurrentUser());
        query.whereEqualTo("to_author", user);
        query.getFirstInBackground(new FollowCallback(listener));
    }

    public static ParseQuery<Follow> getQuery() {
        // Unconstrained Follow query that callers narrow themselves.
        return ParseQuery.getQuery(Follow.class);
    }
}
