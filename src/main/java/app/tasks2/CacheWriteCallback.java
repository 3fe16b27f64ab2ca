/*
 * A stateless callback exposed as two identical constants: run logs a debug line after a cache
 * write, and apply advances a database cursor by one row.
 */
package app.tasks2;

import android.util.Log;
import app.config.AppConfig;

import android.database.Cursor;

import rx.Action;

public final class CacheWriteCallback implements EventStore.DbFunction, Action {
    public static final CacheWriteCallback WRITE_LOG = new CacheWriteCallback();
    public static final CacheWriteCallback MOVE_NEXT = new CacheWriteCallback();

    @Override
    public void run() {
        Log.d(AppConfig.TAG, "Wrote to cache");
    }
    @Override
    public Object apply(Object cursor) {
        // Returns a Boolean that is true when the cursor moved onto a row and false once it is
        // already past the last row.
        return ((Cursor) cursor).moveToNext();
    }
}
