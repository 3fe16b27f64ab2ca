/*
 * Builds the event callbacks, most notably a database function that loads the events of one
 * context and attaches their metadata rows. The target and argument are set in the constructor.
 * Each method casts them to its own pair of types, so one instance serves exactly one callback.
 */
package app.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cc.i0_2;
import cc.m0_2;
import cc.w0_2;

import app.tasks2.b_2;
import app.tasks2.d0_2;
import app.tasks2.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class EventLoader implements k6.b_2.a_2, d0_2.b_2, dj.a_2, com.google.android.gms.tasks.OnSuccessListener {
    public final Object target, argument;

    public EventLoader(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override // j6.d0_2.b_2
    public final Object apply(Object obj) {
        d0_2 eventStore = (d0_2) this.target;
        c6.q context = (c6.q) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) obj;

        Objects.requireNonNull(eventStore);
        ArrayList arrayList = new ArrayList();
        // When the context has no id, no events query is run and the list stays empty.
        Long contextId = eventStore.o(database, context);
        if (contextId != null) {
            // The row limit is eventStore.z.c(), passed as a string. Each row is turned into an
            // entry of arrayList by h6.b_2.
            d0_2.x(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.z.c())), new h6.b_2(eventStore, arrayList, context));
        }

        HashMap hashMap = new HashMap();
        // Builds a comma-separated IN list of event ids; for example, ids 5 and 9 give "event_id
        // IN (5,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((j_2) arrayList.get(i)).b());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Metadata rows are grouped by event id into sets, so one event can carry several
        // name/value pairs.
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) hashMap.get(Long.valueOf(eventId));
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(Long.valueOf(eventId), set);
                }
                set.add(new d0_2.c_2(query.getString(1), query.getString(2), null));
            }
        } finally {
            // The cursor is closed in finally, even when a row read throws.
            query.close();
        }
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            j_2 event = (j_2) listIterator.next();
            // Events without metadata stay unchanged. Others are rebuilt from their builder with
            // every pair added, and replaced in place through the iterator.
            if (hashMap.containsKey(Long.valueOf(event.b()))) {
                c6.m_2.a_2 builder = event.a().j();
                for (d0_2.c_2 metadata : (Set<d0_2.c_2>) hashMap.get(Long.valueOf(event.b()))) {
                    builder.a(metadata.a, metadata.b);
                }
                listIterator.set(new b_2(event.b(), event.c(), builder.b()));
            }
        }
        return arrayList;
    }

    @Override // k6.b_2.a_2
    public final Object g() {
        // Looks up the context through the target's c.T.
        return ((i6.q) this.target).c.T((c6.q) this.argument);
    }

    @Override // dj.a_2
    public final void run() {
        i0_2 client = (i0_2) this.target;
        sd.b_2 value = (sd.b_2) this.argument;
        // Passes the argument to the client's b.
        client.b(value);
    }

    @Override // OnSuccessListener
    public final void onSuccess(Object obj) {
        w0_2 logger = (w0_2) this.target;
        gc.i_2 info = (gc.i_2) this.argument;
        String str = (String) obj;
        w0_2.b_2 sink = logger.a;
        rb.j_2 eventType = rb.j_2.IMPRESSION_EVENT_TYPE;
        td.v_2.a_2 builder = logger.a(info, str);
        // The event is built from the info and the result string, tagged as an impression,
        // serialized to bytes and handed to the logger's sink.
        builder.w();
        rb.a_2.H((rb.a_2) builder.x, eventType);
        byte[] bytes = ((rb.a_2) builder.u()).j();
        ((m0_2) sink).a(bytes);
    }
}
