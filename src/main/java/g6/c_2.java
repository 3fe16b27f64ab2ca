// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.CallbackAdapter names it; only the members that branch uses. The library is not part of this build.
package g6;

public final class c_2 {
    /** LogEventDropped.Reason */
    public enum a_2 {
        MAX_RETRIES_REACHED
    }
}
