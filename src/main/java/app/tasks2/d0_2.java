// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.CallbackAdapter, app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package app.tasks2;

public class d0_2 {
    /** SQLiteEventStore.Function */
    public interface b_2 {
        Object apply(Object o);
    }

    /** Metadata */
    public static final class c_2 {
        public final String a, b;

        public c_2(String a, String b, Object extra) {
            this.a = a;
            this.b = b;
        }
    }

    /** EventStoreConfig */
    public interface Config {
        int c();
    }

    public Config z;

    /** getTransportContextId */
    public Long o(android.database.sqlite.SQLiteDatabase db, c6.q context) {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }

    /** tryWithCursor */
    public static Object x(android.database.Cursor cursor, Object function) {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }

    /** recordLogEventDropped */
    public void b(int count, g6.c_2.a_2 reason, String transportName) {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }
}
