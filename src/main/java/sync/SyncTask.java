// Minimal stand-in for a library type of the shrunk build (Firebase Messaging), named as the library branch of
// app.tasks2.MatchedCallback names it; only the members that branch uses. The library is not part of this build.
package sync;

public final class SyncTask {
    public interface Listener {
        void onFinished();
    }
}
