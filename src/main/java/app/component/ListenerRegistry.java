/*
 * Keeps a keyed map of event sources, each with a callback that forwards its events to
 * dispatchEvent under its key and a listener attached through handler. register adds and prepares
 * one source; enableSources, disableSources and releaseSources apply one step to every stored
 * entry, and releaseSources also detaches listeners and empties the map.
 */
package app.component;

import android.os.Handler;

import events.ForwardingListener;

import java.util.HashMap;
import java.util.Objects;

public abstract class ListenerRegistry extends SourceBase {
    public final HashMap<Object, SourceEntry> entries = new HashMap<>();

    public Handler handler;
    public TransferObserver transferObserver;

    /**
     * handler must be set before this call, since it is null-checked and then used for both
     * listener attachments; a key already present fails the argument check.
     */
    public final void register(Object key, EventSource source) {
        Checks.checkArgument(!entries.containsKey(key));
        SourceCallback callback = (child, state) -> dispatchEvent(key, child, state);
        ForwardingListener listener = new ForwardingListener(this, key);

        entries.put(key, new SourceEntry(source, callback, listener));

        Handler handler = this.handler;
        Objects.requireNonNull(handler);
        source.addListener(handler, listener);

        Handler handler2 = this.handler;
        Objects.requireNonNull(handler2);
        source.addSecondaryListener(handler2, listener);

        SessionId id = sessionId;
        Checks.checkNotNull(id);
        source.prepare(callback, transferObserver, id);

        // A new source stays disabled while nothing has enabled this registry.
        if (enabledCallers.isEmpty()) {
            source.disable(callback);
        }
    }

    public abstract EntryId wrapListener(Object key, EntryId id);

    @Override
    public final void disableSources() {
        for (SourceEntry entry : entries.values()) {
            entry.source.disable(entry.callback);
        }
    }

    @Override
    public final void enableSources() {
        for (SourceEntry entry : entries.values()) {
            entry.source.enable(entry.callback);
        }
    }

    @Override
    public void releaseSources() {
        for (SourceEntry entry : entries.values()) {
            entry.source.release(entry.callback);
            entry.source.removeListener(entry.listener);
            entry.source.removeSecondaryListener(entry.listener);
        }
        entries.clear();
    }

    public abstract void dispatchEvent(Object key, EventSource source, SourceState state);
}
