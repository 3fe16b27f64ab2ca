// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package t;

public final class g {
    /** enum-number equality */
    public static boolean c(int a, int b) {
        return a == b;
    }
}
