/*
 * Completes a SignUpCallback with the error cast to ParseException; a null error casts through
 * unchanged.
 */
package parse.callbacks;

import com.parse.ParseException;
import com.parse.SignUpCallback;

public final class SignUpCallbacks {
    public static void invokeDone(SignUpCallback callback, Throwable e) {
        callback.done((ParseException) e);
    }
}
