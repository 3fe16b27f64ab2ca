// Minimal stand-in for a library type of the shrunk build (RxJava 2), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package app.component;

public final class l00 {
    /** Functions.alwaysTrue-like condition */
    public static final l00 v = new l00();
}
