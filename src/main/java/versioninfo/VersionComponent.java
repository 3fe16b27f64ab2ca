// Minimal stand-in for a library type of the shrunk build (Firebase platform info), named as the library branch of
// app.tasks2.CursorMapper names it; only the members that branch uses. The library is not part of this build.
package versioninfo;

public final class VersionComponent {
    public interface Extractor {
        String extract(Object context);
    }
}
