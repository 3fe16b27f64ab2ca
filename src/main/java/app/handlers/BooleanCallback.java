package app.handlers;

import app.model.Encounter;

/**
 * Answer of an encounter lookup (home.callback.ObjectCallback): true when the encounter exists.
 */
public interface BooleanCallback extends Encounter.EncounterQueryListener {

    void onResult(boolean result);
}
