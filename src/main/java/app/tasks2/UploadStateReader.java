// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2.LastUploadTimeQuery names it; only the members that branch uses. The library is not part of this build.
package app.tasks2;

public final class UploadStateReader {
    public final long lastUploadMillis;

    public UploadStateReader(long lastUploadMillis) {
        this.lastUploadMillis = lastUploadMillis;
    }
}
