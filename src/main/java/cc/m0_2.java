// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks2.EventStoreTask, app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package cc;

public class m0_2 implements w0_2.b_2 {
    public void a(byte[] bytes) {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }
}
