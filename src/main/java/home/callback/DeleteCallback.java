/*
 * Deletes a fetched Encounter through Parse's deleteEventually once the fetch succeeds; on any
 * error nothing happens. It holds no state, so it is shared as the single INSTANCE.
 */
package home.callback;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.model.Encounter;

import parse.callbacks.GetCallbacks;

public final class DeleteCallback implements GetCallback {
    public static final DeleteCallback INSTANCE = new DeleteCallback();

    @Override
    public final void done(ParseObject parseObject, ParseException parseException) {
        Encounter encounter = (Encounter) parseObject;
        if (parseException == null) {
            encounter.deleteEventually();
        }
    }

    @Override
    public void done(Object result, Throwable error) {
        // The untyped done form is handed to GetCallbacks.invokeDone.
        GetCallbacks.invokeDone(this, result, error);
    }
}
