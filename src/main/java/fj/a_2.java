// Minimal stand-in for a library type of the shrunk build (RxJava 2), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package fj;

public final class a_2 {
    public static final class e<T> {
        public e(Object value) {
        }
    }

    public static final class g<T> {
        public g(Object value) {
        }
    }
}
