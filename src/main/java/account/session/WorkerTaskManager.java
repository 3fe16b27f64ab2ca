// Minimal stand-in for a library type of the shrunk build (PayPal risk component), named as the library branch of
// account.session.HttpRequestTask names it; only the members that branch uses. The library is not part of this build.
package account.session;

public class WorkerTaskManager {
    public final java.util.List<WorkerTask> tasks = new java.util.ArrayList<>();

    public void runNext() {
        if (!tasks.isEmpty()) {
            new Thread(tasks.get(0)).start();
        }
    }
}
