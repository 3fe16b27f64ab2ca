// Minimal stand-in for a library type of the shrunk build (an SDK configuration holder), named as the library branch of
// app.tasks2.TripleProviderFactory names it; only the members that branch uses. The library is not part of this build.
package app.tasks2;

public final class ConfigHolder {
    public final android.content.Context context;
    public final String value;
    public final int number;

    public ConfigHolder(android.content.Context context, String value, int number) {
        this.context = context;
        this.value = value;
        this.number = number;
    }
}
