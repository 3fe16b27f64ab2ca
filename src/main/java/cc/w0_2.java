// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks2.EventStoreTask, app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package cc;

/** MetricsLoggerClient */
public class w0_2 {
    /** EngagementMetricsLoggerInterface */
    public interface b_2 {
    }

    public static java.util.Map<Object, Object> g = new java.util.HashMap<>();

    public b_2 a;

    public td.v_2.a_2 a(gc.i_2 message, String reason) {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }
}
