// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package cc;

public final class g0_2 {
    public g0_2(Object message, int kind) {
    }
}
