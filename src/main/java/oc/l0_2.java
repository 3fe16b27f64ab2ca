// Minimal stand-in for a library type of the shrunk build (Firebase Messaging), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package oc;

/** TopicsSubscriber */
public class l0_2 {
    public interface Store {
        Object a();
    }

    public Store h;
    public boolean g;

    public void g(long delaySeconds) {
        throw new UnsupportedOperationException("Firebase Messaging is not part of this build");
    }
}
