/*
 * Handles a single-object Parse fetch for one of two targets chosen by kind. With kind 0 the
 * target is a CardStackFragment, and its loadProfiles is called whatever the fetch returned and
 * whether or not it failed. Any other kind treats the target as an
 * Encounter.EncounterQueryListener that is also a BooleanCallback. It reports true when an
 * Encounter came back and false otherwise.
 */
package home.callback;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.model.Encounter;
import app.model.User;

import parse.callbacks.GetCallbacks;

import java.util.Objects;

import app.handlers.BooleanCallback;

public final class ObjectCallback implements GetCallback {
    public final Object target;
    public final int kind;

    public ObjectCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void done(ParseObject parseObject, ParseException parseException) {
        switch (kind) {
            case 0:
                CardStackFragment cardStackFragment = (CardStackFragment) target;
                User user = (User) parseObject;
                cardStackFragment.loadProfiles();
                return;
            default:
                Encounter.EncounterQueryListener encounterQueryListener = (Encounter.EncounterQueryListener) target;
                Encounter encounter = (Encounter) parseObject;
                // A returned object alone decides true. The exception code is read only when no
                // encounter came back, and both error branches deliver the same false.
                if (encounter != null) {
                    ((BooleanCallback) encounterQueryListener).onResult(true);
                    return;
                } else if (parseException.getCode() == ParseException.OBJECT_NOT_FOUND) {
                    ((BooleanCallback) encounterQueryListener).onResult(false);
                } else {
                    // Not found gives false. Other errors also
                    // deliver false to the listener.
                    Objects.requireNonNull(encounterQueryListener);
                    ((BooleanCallback) encounterQueryListener).onResult(false);
                }
        }
    }

    @Override
    public void done(Object result, Throwable error) {
        // Both kinds pass to GetCallbacks.invokeDone in the same way.
        switch (kind) {
            case 0:
                GetCallbacks.invokeDone(this, result, error);
                return;
            default:
                GetCallbacks.invokeDone(this, result, error);
                return;
        }
    }
}
