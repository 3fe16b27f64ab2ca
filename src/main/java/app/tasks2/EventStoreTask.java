/*
 * Holds three untyped values that each interface method casts to its own types, so the constructor
 * arguments must match the callback that will run. As a database function it executes a setup
 * statement, reads rows through a cursor handler built from the store, then deletes events with 16
 * or more attempts. As a success listener it builds a message for the received string, attaches a
 * codec looked up by key, serializes it and passes the bytes to the registry's sink.
 */
package app.tasks2;

import android.database.sqlite.SQLiteDatabase;

import cc.m0_2;
import cc.w0_2;

import java.util.HashMap;

public final class EventStoreTask
        implements EventStore.DbFunction, com.google.android.gms.tasks.OnSuccessListener {
    public final Object store, setupSql, selectSql;

    public EventStoreTask(Object store, Object setupSql, Object selectSql) {
        this.store = store;
        this.setupSql = setupSql;
        this.selectSql = selectSql;
    }

    @Override
    public Object apply(Object __) {
        final EventStore eventStore = (EventStore) store;
        String setupSql = (String) this.setupSql;
        String selectSql = (String) this.selectSql;
        SQLiteDatabase db = (SQLiteDatabase) __;
        db.compileStatement(setupSql).execute();
        EventStore.withCursor(db.rawQuery(selectSql, null), new i6.o_2(eventStore, 1));
        // The delete runs after the setup statement and the select, so rows that have reached the
        // attempt limit are still read once before they are removed.
        db.compileStatement(
                "DELETE FROM events WHERE num_attempts >= 16"
        ).execute();
        return null;
    }

    @Override
    public final void onSuccess(Object __) {
        final w0_2 registry = (w0_2) store;
        final gc.i_2 event = (gc.i_2) setupSql;
        final rb.q.b_2 key = (rb.q.b_2) selectSql;
        String reason = (String) __;

        final w0_2.b_2 sink = registry.a;
        // The codec comes from a static map shared by all registries, so a key with no entry
        // yields null.
        final rb.c0_2 codec = (rb.c0_2) ((HashMap) w0_2.g).get(key);
        final td.v_2.a_2 builder = registry.a(event, reason);
        builder.w();
        rb.a_2.J((rb.a_2) builder.x, codec);
        byte[] data = ((rb.a_2) builder.u()).j();
        ((m0_2) sink).a(data);
    }
}
