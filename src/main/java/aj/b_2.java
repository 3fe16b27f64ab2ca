// Minimal stand-in for a library type of the shrunk build (RxJava 2), named as the library branch of
// app.tasks2.MultiCallback names it; only the members that branch uses. The library is not part of this build.
package aj;

/** Disposable */
public interface b_2 {
    void e();
}
