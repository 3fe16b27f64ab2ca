/*
 * A shared GetCallback whose done casts the fetched object to User and does nothing further with
 * it or with the exception.
 */
package home.callback;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.model.User;

public final class EmptyParseCallback implements GetCallback<ParseObject> {
    public static final EmptyParseCallback INSTANCE = new EmptyParseCallback();

    @Override
    public final void done(ParseObject parseObject, ParseException parseException) {
        User user = (User) parseObject;
    }
}
