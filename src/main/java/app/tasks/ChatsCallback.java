// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.QProvider names it; only the members that branch uses. The library is not part of this build.
package app.tasks;

/** Uploader */
public final class ChatsCallback {
    public ChatsCallback(android.content.Context context, settings.Settings backendRegistry, app.tasks2.Client eventStore, ResultListener workScheduler, java.util.concurrent.Executor executor, cache.Cache guard, data.Repository clock, data.Repository uptimeClock, app.tasks2.TaskConfig metricsStore) {
    }
}
