package events;

import app.component.ListenerRegistry;

/** Stand-in for the media library's listener that a ListenerRegistry adds to each source under its key. */
public final class ForwardingListener {
    public final ListenerRegistry registry;
    public final Object key;

    public ForwardingListener(ListenerRegistry registry, Object key) {
        this.registry = registry;
        this.key = key;
    }
}
