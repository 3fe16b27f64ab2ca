/*
 * Casts the result to File and the error to ParseException and delivers both to the
 * GetFileCallback.
 */
package parse.callbacks;

import com.parse.GetFileCallback;
import com.parse.ParseException;

import java.io.File;

public final class GetFileCallbacks {
    public static void invokeDone(GetFileCallback getFileCallback, Object result, Throwable e) {
      getFileCallback.done((File) result, (ParseException) e);
    }
}
