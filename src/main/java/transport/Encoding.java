// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2 library branches names it; only the members that branch uses. The library is not part of this build.
package transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
