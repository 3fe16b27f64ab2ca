// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2.RowIdReader names it; only the members that branch uses. The library is not part of this build.
package g6;

/** ClientMetrics window (start, end) */
public final class f_2 {
    public final long a, b;

    public f_2(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
