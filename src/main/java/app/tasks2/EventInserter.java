/*
 * Two unrelated callbacks that share three untyped fields, each cast differently per entry point.
 * handle registers a deferred analytics listener once the connector is provided, then flushes
 * event names queued on the proxy meanwhile. apply stores one event in SQLite, unless the database
 * has reached its size limit. It finds or creates the transport_contexts row and inserts the
 * events row. It then adds event_payloads chunks for large payloads and one event_metadata row per
 * metadata entry. The result is the new event id, or -1 when the cache is full.
 */
package app.tasks2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import analytics.AnalyticsConnector;
import components.Deferred;
import components.DeferredProvider;
import inappmessaging.AnalyticsBridge;
import metrics.LogEventDropped;
import runtime.Event;
import runtime.TransportContext;
import util.PriorityMapping;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public final class EventInserter implements EventStore.DbFunction, Deferred.Handler {

    /**
     * handle reads the fields as proxy handle, origin string and listener; apply reads them as
     * EventStore, Event and TransportContext, so the constructor arguments must match the entry
     * point used.
     */
    public final Object store;
    public final Object event;
    public final Object transportContext;

    public EventInserter(Object store, Object event, Object transportContext) {
        this.store = store;
        this.event = event;
        this.transportContext = transportContext;
    }

    @Override
    public void handle(DeferredProvider provider) {
        AnalyticsBridge.ProxyHandle proxy = (AnalyticsBridge.ProxyHandle) this.store;
        String origin = (String) this.event;
        AnalyticsConnector.Listener listener = (AnalyticsConnector.Listener) this.transportContext;
        // Registration happens only while the proxy is not marked UNAVAILABLE; otherwise nothing
        // is registered and queued names stay in pendingEvents.
        if (proxy.handle != AnalyticsBridge.ProxyHandle.UNAVAILABLE) {
            AnalyticsConnector.Handle handle = ((AnalyticsConnector) provider.get()).register(origin, listener);
            proxy.handle = handle;
            synchronized (proxy) {
                // Event names queued before the connector was available are registered now
                if (!proxy.pendingEvents.isEmpty()) {
                    handle.registerEventNames(proxy.pendingEvents);
                    // A fresh set replaces the flushed one, so the queue starts empty after the
                    // names are handed to the handle.
                    proxy.pendingEvents = new HashSet();
                }
            }
        }

    }

    @Override
    public Object apply(Object o) {
        EventStore store = (EventStore) this.store;
        Event event = (Event) this.event;
        TransportContext context = (TransportContext) this.transportContext;
        SQLiteDatabase db = (SQLiteDatabase) o;
        SQLiteStatement pageCountStatement = store.getDatabase().compileStatement("PRAGMA page_count");
        long pageCount = pageCountStatement.simpleQueryForLong();
        long pageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        boolean cacheFull;
        if (pageSize * pageCount >= store.config.getMaxStorageBytes()) {
            cacheFull = true;
        } else {
            cacheFull = false;
        }

        Long result;
        if (cacheFull) {
            // A full cache drops the event: one drop is recorded under its transport name with
            // reason CACHE_FULL, and -1 is returned without writing anything.
            store.recordDropped(1L, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
            result = Long.valueOf(-1L);
        } else {
            // An existing matching context row is reused. Otherwise a new one is inserted with
            // next_request_ms 0 and Base64 extras, and the extras column is left unset when there
            // are none.
            Long existingId = store.findTransportContextId(db, context);
            long contextId;
            if (existingId != null) {
                contextId = existingId.longValue();
            } else {
                ContentValues contextValues = new ContentValues();
                contextValues.put("backend_name", context.getBackendName());
                contextValues.put("priority",
                    Integer.valueOf(PriorityMapping.toValue(context.getPriority())));
                contextValues.put("next_request_ms", Integer.valueOf(0));
                if (context.getExtras() != null) {
                    contextValues.put("extras",
                        Base64.encodeToString(context.getExtras(), 0));
                }

                contextId = db.insert("transport_contexts", (String) null, contextValues);
            }

            int chunkSize = store.config.getMaxPayloadChunkBytes();
            byte[] payload = event.getEncodedPayload().bytes;
            boolean inline;
            // A payload no larger than one chunk is stored in the events row itself. With
            // 1000-byte chunks, a 1000-byte payload is inline and a 1001-byte one is not.
            if (payload.length <= chunkSize) {
                inline = true;
            } else {
                inline = false;
            }

            ContentValues eventValues = new ContentValues();
            Long contextIdValue = Long.valueOf(contextId);
            eventValues.put("context_id", contextIdValue);
            eventValues.put("transport_name", event.getTransportName());
            eventValues.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
            eventValues.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
            eventValues.put("payload_encoding", event.getEncodedPayload().encoding.name);
            eventValues.put("code", event.getCode());
            eventValues.put("num_attempts", Integer.valueOf(0));
            eventValues.put("inline", Boolean.valueOf(inline));
            // Non-inline events keep an empty payload column; their bytes are written afterwards
            // to event_payloads under the new event id.
            eventValues.put("payload", inline ? payload : new byte[0]);
            long eventId = db.insert("events", (String) null, eventValues);
            if (!inline) {
                // Payloads larger than one row are stored in numbered chunks
                double chunkCount = Math.ceil((double) payload.length / (double) chunkSize);

                // Chunks are numbered from 1. For example, 2500 bytes with 1000-byte chunks gives
                // ceil(2.5) = 3 chunks covering bytes 0–999, 1000–1999 and 2000–2499, and the last
                // chunk is shorter.
                int sequence = 1;
                int lastSequence = (int) chunkCount;

                while (sequence <= lastSequence) {
                    byte[] chunk = Arrays.copyOfRange(payload, (sequence - 1) * chunkSize,
                        Math.min(payload.length, sequence * chunkSize));
                    ContentValues chunkValues = new ContentValues();
                    Long eventIdValue = Long.valueOf(eventId);
                    chunkValues.put("event_id", eventIdValue);
                    Integer sequenceValue = Integer.valueOf(sequence);
                    chunkValues.put("sequence_num", sequenceValue);
                    chunkValues.put("bytes", chunk);
                    db.insert("event_payloads", (String) null, chunkValues);
                    ++sequence;
                }
            }

            // Each metadata entry becomes its own event_metadata row linked by event id; an empty
            // map adds no rows.
            Map<String, String> metadata = Collections.unmodifiableMap(event.getMetadata());
            for (Map.Entry<String, String> entry : metadata.entrySet()) {
                ContentValues metadataValues = new ContentValues();
                Long eventIdValue = Long.valueOf(eventId);
                metadataValues.put("event_id", eventIdValue);
                metadataValues.put("name", (String) entry.getKey());
                metadataValues.put("value", (String) entry.getValue());
                db.insert("event_metadata", (String) null, metadataValues);
            }

            // The stored branch returns the events row id, boxed as a Long like the -1 of the
            // full-cache branch.
            result = Long.valueOf(eventId);
        }

        return result;
    }
}
