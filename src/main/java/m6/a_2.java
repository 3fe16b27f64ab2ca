// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2.TransportContextUpdater names it; only the members that branch uses. The library is not part of this build.
package m6;

/** PriorityMapping */
public final class a_2 {
    public static int a(Object priority) {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }
}
