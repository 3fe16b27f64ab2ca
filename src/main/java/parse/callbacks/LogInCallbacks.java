/*
 * Delivers a login outcome to a LogInCallback, with the result cast to ParseUser and the error to
 * ParseException.
 */
package parse.callbacks;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public final class LogInCallbacks {
    public static void invokeDone(LogInCallback callback, Object result, Throwable e) {
        callback.done((ParseUser) result, (ParseException) e);
    }
}
