// Minimal stand-in for a library type of the shrunk build (showcase view), named as the library branch of
// app.tasks2.TaskCallback names it; only the members that branch uses. The library is not part of this build.
package gh;

/** dismiss listener of the showcase */
public interface a_2 {
    void c(android.view.View view);
}
