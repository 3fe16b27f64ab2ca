// Minimal stand-in for a library type of the shrunk build (Volley), named as the library branch of
// app.tasks2.ResultCallback names it; only the members that branch uses. The library is not part of this build.
package volley;

public final class LogHelper {
    public static void log(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
