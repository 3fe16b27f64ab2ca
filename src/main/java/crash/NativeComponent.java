// Minimal stand-in for a library type of the shrunk build (Firebase Crashlytics), named as the library branch of
// app.tasks2.ResultCallback names it; only the members that branch uses. The library is not part of this build.
package crash;

public interface NativeComponent {
}
