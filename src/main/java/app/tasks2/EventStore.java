// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2 library branches names it; only the members that branch uses. The library is not part of this build.
package app.tasks2;

/** SQLiteEventStore */
public class EventStore {
    public interface DbFunction {
        Object apply(Object o);
    }

    public interface Matcher {
        boolean a(Object o);
    }

    public interface Clock {
        long getTime();
    }

    public interface Config {
        long getMaxStorageBytes();

        int getMaxPayloadChunkBytes();
    }

    public static final class EventRecord {
        public final String key, value;

        public EventRecord(String key, String value, Object extra) {
            this.key = key;
            this.value = value;
        }
    }

    public static final transport.Encoding DEFAULT_ENCODING = new transport.Encoding("proto");

    public Clock clock;
    public Config config;

    public android.database.sqlite.SQLiteDatabase getDatabase() {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }

    public Long findTransportContextId(android.database.sqlite.SQLiteDatabase db, runtime.TransportContext context) {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }

    public static Object useCursor(android.database.Cursor cursor, Object function) {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }

    public static Object withCursor(android.database.Cursor cursor, Object function) {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }

    public void recordDropped(long count, metrics.LogEventDropped.Reason reason, String transportName) {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }
}
