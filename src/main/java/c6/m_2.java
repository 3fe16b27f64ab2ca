// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.EventLoader names it; only the members that branch uses. The library is not part of this build.
package c6;

/** EventInternal */
public class m_2 {
    public static class a_2 {
        public a_2 a(String key, String value) {
            throw new UnsupportedOperationException("Google datatransport is not part of this build");
        }

        public m_2 b() {
            throw new UnsupportedOperationException("Google datatransport is not part of this build");
        }
    }

    public a_2 j() {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }
}
