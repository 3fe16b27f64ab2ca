// Minimal stand-in for a library type of the shrunk build (Kotlin/Java string building), named as the library branch of
// app.tasks2.ResultCallback names it; only the members that branch uses. The library is not part of this build.
package app.component;

public final class TextBuilder {
    private final StringBuilder builder;

    private TextBuilder(String start) {
        builder = new StringBuilder(start);
    }

    public static TextBuilder of(String start) {
        return new TextBuilder(start);
    }

    public TextBuilder append(String text) {
        builder.append(text);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
