/*
 * Base for a media source that keeps a set of enabled callers and a session id, and leaves
 * disabling, enabling and releasing its sources to subclasses. Nested types declare how an event
 * source takes listeners, is prepared with a callback, observer and session, and is enabled,
 * disabled and released. They also declare the callback that gets refreshed source state and an
 * entry tying a source to its callback and forwarding listener. Checks throws
 * IllegalArgumentException on a false argument and NullPointerException on null.
 */
package app.component;

import android.os.Handler;

import java.util.HashSet;

import events.ForwardingListener;

/**
 * Stand-in for the media library's base media source that ListenerRegistry extends. The small
 * types ListenerRegistry names are nested here, so they resolve there by their simple names.
 */
public abstract class SourceBase {
    /**
     * Being a set, it holds a caller once even if it is added twice.
     */
    public final HashSet<Object> enabledCallers = new HashSet<>();
    /**
     * Null until a subclass assigns it.
     */
    public SessionId sessionId;

    public abstract void disableSources();

    public abstract void enableSources();

    public abstract void releaseSources();

    public interface EventSource {
        void addListener(Handler handler, ForwardingListener listener);
        void addSecondaryListener(Handler handler, ForwardingListener listener);
        void removeListener(ForwardingListener listener);
        void removeSecondaryListener(ForwardingListener listener);
        void prepare(SourceCallback callback, TransferObserver observer, SessionId id);
        void enable(SourceCallback callback);
        void disable(SourceCallback callback);
        void release(SourceCallback callback);
    }

    public interface SourceCallback {
        void onSourceInfoRefreshed(EventSource source, SourceState state);
    }

    public interface TransferObserver {
    }

    public static class SourceState {
    }

    public static class SessionId {
    }

    public static class EntryId {
    }

    public static final class SourceEntry {
        public final EventSource source;
        public final SourceCallback callback;
        public final ForwardingListener listener;

        public SourceEntry(EventSource source, SourceCallback callback, ForwardingListener listener) {
            this.source = source;
            this.callback = callback;
            this.listener = listener;
        }
    }

    public static final class Checks {
        public static void checkArgument(boolean expression) {
            if (!expression) throw new IllegalArgumentException();
        }

        /**
         * Returns the reference so a check can wrap an assignment inline.
         */
        public static <T> T checkNotNull(T reference) {
            if (reference == null) throw new NullPointerException();
            return reference;
        }
    }
}
