// Minimal stand-in for a library type of the shrunk build (Firebase Crashlytics), named as the library branch of
// app.tasks2.TaskCallback names it; only the members that branch uses. The library is not part of this build.
package e4;

/** Logger */
public class b_2 {
    public static final b_2 A = new b_2();

    public void i(String message) {
        android.util.Log.i("FirebaseCrashlytics", message);
    }

    public void n(String message) {
        android.util.Log.w("FirebaseCrashlytics", message);
    }
}
