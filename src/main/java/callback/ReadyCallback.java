// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks.TaskRunnable names it; only the members that branch uses. The library is not part of this build.
package callback;

/** WorkInitializer critical section */
public final class ReadyCallback implements cache.Cache.Callback {
    public final app.tasks.RequestContext context;
    public final int kind;

    public ReadyCallback(app.tasks.RequestContext context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object getValue() {
        throw new UnsupportedOperationException("Google datatransport is not part of this build");
    }
}
