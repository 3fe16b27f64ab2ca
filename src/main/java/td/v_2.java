// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks2.EventStoreTask, app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package td;

public final class v_2 {
    /** protobuf builder */
    public static class a_2 {
        public Object x;

        public void w() {
            throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
        }

        public Object u() {
            throw new UnsupportedOperationException("Firebase In-App Messaging is not part of this build");
        }
    }
}
