/*
 * Casts an untyped result and error to List and ParseException and hands both to a FindCallback's
 * done.
 */
package parse.callbacks;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public final class FindCallbacks<T extends ParseObject> {
    public static void invokeDone(FindCallback callback, Object result, Throwable e) {
        callback.done((List) result, (ParseException) e);
    }
}
