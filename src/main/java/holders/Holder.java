// Minimal stand-in for a library type of the shrunk build (Firebase Crashlytics), named as the library branch of
// app.tasks.ActivityCallbacks names it; only the members that branch uses. The library is not part of this build.
package holders;

/** AnalyticsDeferredProxy */
public class Holder {
    public registry.Registry registry = new registry.Buffered();
    public final java.util.List<registry.Registration> pending = new java.util.ArrayList<>();
}
