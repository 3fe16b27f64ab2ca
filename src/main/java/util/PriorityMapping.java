// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2.EventInserter, CursorMapper names it; only the members that branch uses. The library is not part of this build.
package util;

public final class PriorityMapping {
    public static int toValue(Object priority) {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }

    public static Object fromValue(int value) {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }
}
