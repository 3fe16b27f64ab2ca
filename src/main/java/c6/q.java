// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2.TransportContextUpdater, app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package c6;

/** TransportContext */
public class q {
    public String b() {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }

    public Object d() {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }
}
