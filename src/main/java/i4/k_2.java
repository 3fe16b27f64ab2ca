// Minimal stand-in for a library type of the shrunk build (RxJava 2), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package i4;

public final class k_2 {
    /** verifyPositive */
    public static int n(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
