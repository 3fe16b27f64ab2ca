// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks2.TaskCallback names it; only the members that branch uses. The library is not part of this build.
package a8;

public final class hk0 {
    /** Logging.logi */
    public static void i(String message) {
        android.util.Log.i("FIAM.Headless", message);
    }
}
