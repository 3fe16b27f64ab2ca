// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks.CallbackAdapter, app.tasks2.TaskCallback names it; only the members that branch uses. The library is not part of this build.
package rd;

/** ThickContent */
public class c_2 {
    public interface Payload {
        String H();
    }

    public boolean J() {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }

    public int K() {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }

    public Payload N() {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }

    public Payload I() {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }

    public java.util.List<rb.h_2> M() {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }
}
