// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks2.TaskCallback names it; only the members that branch uses. The library is not part of this build.
package rb;

/** TriggeringCondition */
public class h_2 {
    public interface Event {
        String H();
    }

    public Object H() {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }

    public Event G() {
        throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
    }
}
