// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package app.tasks2;

/** PersistedEvent */
public class j_2 {
    public long b() {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }

    public c6.q c() {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }

    public c6.m_2 a() {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }
}
