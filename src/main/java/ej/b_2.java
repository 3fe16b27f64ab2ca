// Minimal stand-in for a library type of the shrunk build (RxJava 2), named as the library branch of
// app.tasks2.MultiCallback names it; only the members that branch uses. The library is not part of this build.
package ej;

/** DisposableHelper */
public enum b_2 implements aj.b_2 {
    DISPOSED;

    @Override
    public void e() {
    }
}
