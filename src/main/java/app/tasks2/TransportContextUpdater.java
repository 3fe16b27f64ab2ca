/*
 * Records the next request time for one backend and priority in the transport_contexts table,
 * creating the row if it does not exist.
 */
package app.tasks2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class TransportContextUpdater implements EventStore.DbFunction {
    public final long nextRequestMs;
    public final c6.q context;

    public TransportContextUpdater(long nextRequestMs, c6.q context) {
        this.nextRequestMs = nextRequestMs;
        this.context = context;
    }

    @Override
    public final Object apply(Object arg) {
        final long nextRequestMs = this.nextRequestMs;
        final c6.q context = this.context;

        final SQLiteDatabase db = (SQLiteDatabase) arg;
        final ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(nextRequestMs));
        // An update that matches no row returns 0, so the row is then inserted with its key
        // columns. The first call for a context inserts the row, and later calls only change
        // next_request_ms.
        if (
                db.update(
                        "transport_contexts",
                        values,
                        "backend_name = ? and priority = ?",
                        new String[]{
                                context.b(),
                                String.valueOf(m6.a_2.a(context.d()))
                        }
                ) < 1
        ) {
            values.put("backend_name", context.b());
            values.put("priority", Integer.valueOf(m6.a_2.a(context.d())));
            db.insert("transport_contexts", null, values);
        }
        return null;
    }
}
