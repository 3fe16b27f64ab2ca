// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.EventLoader, SubscribeTask names it; only the members that branch uses. The library is not part of this build.
package i6;

/** Uploader */
public class q {
    /** EventStore */
    public interface Store {
        Object T(c6.q context);

        Object N0(c6.q context);
    }

    public Store c;
}
