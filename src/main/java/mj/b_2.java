// Minimal stand-in for a library type of the shrunk build (RxJava 2), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package mj;

public final class b_2<T> {
    public b_2(Object source, Object function) {
    }
}
