// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.CallbackAdapter, EventLoader, SubscribeTask names it; only the members that branch uses. The library is not part of this build.
package k6;

public final class b_2 {
    /** SynchronizationGuard.CriticalSection */
    public interface a_2 {
        Object g();
    }
}
