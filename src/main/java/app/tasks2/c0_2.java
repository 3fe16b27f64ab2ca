// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package app.tasks2;

public final class c0_2 {
    public static final c0_2 A = new c0_2();
}
