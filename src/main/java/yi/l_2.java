// Minimal stand-in for a library type of the shrunk build (RxJava 2), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package yi;

/** Observable */
public abstract class l_2 {
}
