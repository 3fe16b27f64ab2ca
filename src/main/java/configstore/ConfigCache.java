// Minimal stand-in for a library type of the shrunk build (Firebase Remote Config), named as the library branch of
// app.tasks2.MatchedCallback names it; only the members that branch uses. The library is not part of this build.
package configstore;

public class ConfigCache {
    public com.google.android.gms.tasks.Task<?> cachedTask;
    public ConfigStorage storage;
}
