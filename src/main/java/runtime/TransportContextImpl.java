// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2.CursorMapper names it; only the members that branch uses. The library is not part of this build.
package runtime;

public final class TransportContextImpl extends TransportContext {
    public static final class Builder extends TransportContext.Builder {
        public String backendName;
        public Object priority;
        public byte[] extras;

        @Override
        public Builder setBackendName(String name) {
            backendName = name;
            return this;
        }

        @Override
        public Builder setPriority(Object priority) {
            this.priority = priority;
            return this;
        }

        public TransportContext build() {
            return new TransportContextImpl(backendName, priority, extras);
        }
    }

    private final String backendName;
    private final Object priority;
    private final byte[] extras;

    TransportContextImpl(String backendName, Object priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public Object getPriority() {
        return priority;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }
}
