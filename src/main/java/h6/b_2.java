// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package h6;

public final class b_2 {
    public b_2(Object store, java.util.List list, c6.q context) {
    }
}
