// Minimal stand-in for a library type of the shrunk build (Google datatransport), named as the library branch of
// app.tasks2.EventInserter names it; only the members that branch uses. The library is not part of this build.
package runtime;

/** EventInternal */
public abstract class Event {
    public static final class EncodedPayload {
        public transport.Encoding encoding;
        public byte[] bytes;
    }

    public abstract String getTransportName();

    public abstract long getEventMillis();

    public abstract long getUptimeMillis();

    public abstract Integer getCode();

    public abstract java.util.Map<String, String> getMetadata();

    public abstract EncodedPayload getEncodedPayload();
}
