// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package j6;

public class c_2 {
    /** loadClientMetrics */
    public Object a() {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }
}
