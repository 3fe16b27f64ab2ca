/*
 * Caches tasks per query string in one static ArrayMap, each entry stamped with the time it was
 * stored; entries stay usable for two minutes.
 */
package app.proto;

import android.app.Activity;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import app.flow.Callback;

import java.util.Map;
import java.util.concurrent.Executor;

public final class ResultCache {
    private static final long CACHE_TTL_MS = 120000L;
    public static final Map entries = new ArrayMap<>();

    public static void clearAll() {
        ((SimpleArrayMap) entries).clear();
    }

    public static void evict(String target) {
        ((SimpleArrayMap) entries).remove(target);
    }

    public static void store(String target, CachedTask node) {
        Map map = entries;
        CacheEntry entry = new CacheEntry(node, System.currentTimeMillis());
        ((SimpleArrayMap) map).put(target, entry);
    }

    public static boolean tryCached(String query, Callback cb, Activity activity, Executor executor) {
        if (((SimpleArrayMap) entries).indexOfKey(query) >= 0) {
            CacheEntry item = (CacheEntry) ((SimpleArrayMap) entries).getOrDefault(query, null);
            long now = System.currentTimeMillis();
            long age = now - item.timestamp;
            // Entries younger than 120000 ms are served: an entry stored at t delivers for a query
            // at t + 119999, but a query at t + 120000 falls through.
            if (age < CACHE_TTL_MS) {
                CachedTask node = item.task;
                if (node != null) {
                    node.deliver(cb, activity, executor, query);
                }
                return true;
            }
        }
        // A miss or an expired entry records a null task, so a repeat query within two minutes
        // returns true yet delivers nothing.
        store(query, null);
        return false;
    }
}
