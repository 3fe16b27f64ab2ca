/*
 * Reads a long from the first column of the cursor's next row and returns it paired with the
 * stored value in a new g6.f_2.
 */
package app.tasks2;

import android.database.Cursor;

public final class RowIdReader implements EventStore.DbFunction {
    public final long value;

    public RowIdReader(long value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object arg) {
        final long v = value;

        final Cursor cur = (Cursor) arg;
        cur.moveToNext();
        final long nextRequestMs = cur.getLong(0);
        return new g6.f_2(nextRequestMs, v);
    }
}
