/*
 * Parse model for LiveMessage rows, each tied to a Streaming row and an author.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("LiveMessage")
public class LiveMessage extends ParseObject {

    public static final int DEFAULT_VALUE = 0;

    public LiveMessage() {
    }

    public Streaming getLiveStream() {
        // Returns the pointer as stored; its own fields may still need fetching.
        return (Streaming) getParseObject("liveStream");
    }

    public User getAuthor() {
        return (User) getParseObject("author");
    }

    /**
     * authorId is a separate string column kept alongside the author pointer.
     */
    public String getAuthorId() {
        return getString("authorId");
    }

}
