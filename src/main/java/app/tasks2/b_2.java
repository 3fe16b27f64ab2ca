// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package app.tasks2;

/** AutoValue_PersistedEvent */
public final class b_2 extends j_2 {
    public b_2(long id, c6.q context, c6.m_2 event) {
    }
}
