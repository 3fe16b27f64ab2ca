/*
 * Parse model for Streaming rows, holding an author, a streaming flag and a live view counter.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Streaming")
public class Streaming extends ParseObject {

    public Streaming() {}

    public static ParseQuery<Streaming> newQuery() {
        return ParseQuery.getQuery(Streaming.class);
    }

    public User getAuthor() {
        try {
            // Blocking fetch when no data is loaded. On failure the trace is printed and null is
            // returned.
            return (User) fetchIfNeeded().getParseObject("author");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getViewsLive() {
        // A missing counter reads as 0.
        return getInt("views_live");
    }

    public void setStreaming(boolean streaming) {
        put("streaming", streaming);
    }

    public void incrementViews(int views) {
        // The increment is applied on the server at save time, so concurrent changes add up
        // instead of overwriting each other. A negative views value lowers the count.
        increment("views_live", views);
    }

}
