package app.proto;

/** A task that ResultCache keeps, with the time it was stored. */
public final class CacheEntry {
    public final CachedTask task;
    public final long timestamp;

    public CacheEntry(CachedTask task, long timestamp) {
        this.task = task;
        this.timestamp = timestamp;
    }
}
