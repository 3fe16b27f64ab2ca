/*
 * Passes the error, cast to ParseException, to a password-reset callback's done method.
 */
package parse.callbacks;

import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

public final class PasswordResetCallbacks {
    public static void invokeDone(RequestPasswordResetCallback callback, Throwable e) {
        callback.done((ParseException) e);
    }
}
