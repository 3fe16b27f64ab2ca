// Minimal stand-in for a library type of the shrunk build (RxJava 2), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package gj;

public interface d_2 {
    yi.l_2 b();
}
