/*
 * Casts an untyped result and error to ParseObject and ParseException, then passes both to the
 * GetCallback.
 */
package parse.callbacks;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class GetCallbacks<T extends ParseObject> {
    public static void invokeDone(GetCallback callback, Object result, Throwable e) {
        callback.done((ParseObject) result, (ParseException) e);
    }
}
