// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2.EventInserter, CursorMapper names it; only the members that branch uses. The library is not part of this build.
package runtime;

public abstract class TransportContext {
    public abstract static class Builder {
        public abstract Builder setBackendName(String name);

        public abstract Builder setPriority(Object priority);
    }

    public static Builder builder() {
        return new TransportContextImpl.Builder();
    }

    public abstract String getBackendName();

    public abstract Object getPriority();

    public abstract byte[] getExtras();
}
