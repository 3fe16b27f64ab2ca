/*
 * Hands the error, cast to ParseException, to the SaveCallback's done.
 */
package parse.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class SaveCallbacks {
    public static void invokeDone(SaveCallback callback, Throwable e) {
        callback.done((ParseException) e);
    }
}
