// Minimal stand-in for a library type of the shrunk build (Firebase Crashlytics), named as the library branch of
// app.tasks2.TaskCallback names it; only the members that branch uses. The library is not part of this build.
package za;

/** CrashlyticsReportWithSessionId */
public class w_2 {
    public String c() {
        throw new UnsupportedOperationException("Firebase Crashlytics is not part of this build");
    }

    public java.io.File b() {
        throw new UnsupportedOperationException("Firebase Crashlytics is not part of this build");
    }
}
