// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.ActivityCallbacks, RequestContext, TaskRunnable names it; only the members that branch uses. The library is not part of this build.
package cache;

/** SynchronizationGuard */
public interface Cache {
    /** CriticalSection */
    interface Callback {
        Object getValue();
    }

    /** runCriticalSection */
    Object fetch(Callback callback);
}
