/*
 * Marks a fetched Encounter as seen and queues the save with Parse's saveEventually once the fetch
 * succeeds; a failed fetch changes nothing.
 */
package home.callback;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.model.Encounter;

import parse.callbacks.GetCallbacks;

public final class MarkReadCallback implements GetCallback {
    public static final MarkReadCallback INSTANCE = new MarkReadCallback();

    @Override
    public final void done(ParseObject parseObject, ParseException parseException) {
        Encounter encounter = (Encounter) parseObject;
        if (parseException == null) {
            // The flag is set before saveEventually so that the queued save carries it.
            encounter.setSeen(true);
            encounter.saveEventually();
        }
    }

    @Override
    public void done(Object result, Throwable error) {
        GetCallbacks.invokeDone(this, result, error);
    }
}
