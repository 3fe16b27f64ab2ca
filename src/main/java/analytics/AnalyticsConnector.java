// Minimal stand-in for a library type of the shrunk build (Firebase Analytics connector), named as the library branch of
// app.tasks2.EventInserter names it; only the members that branch uses. The library is not part of this build.
package analytics;

public interface AnalyticsConnector {
    interface Listener {
    }

    interface Handle {
        void registerEventNames(java.util.Set<String> names);
    }

    Handle register(String origin, Listener listener);
}
