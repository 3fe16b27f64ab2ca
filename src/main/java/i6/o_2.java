// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2.EventStoreTask names it; only the members that branch uses. The library is not part of this build.
package i6;

public final class o_2 {
    public o_2(Object store, int kind) {
    }
}
