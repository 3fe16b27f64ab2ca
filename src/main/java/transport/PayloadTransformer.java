// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2.CursorMapper names it; only the members that branch uses. The library is not part of this build.
package transport;

public interface PayloadTransformer {
    Object apply(Object o);
}
