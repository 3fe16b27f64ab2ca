package app.proto;

import android.app.Activity;
import app.collection.MapAdapter;
import app.collection.SimpleMap;
import app.flow.Callback;

import java.util.Map;
import java.util.concurrent.Executor;

public final class ResultCache {
    private static final long CACHE_TTL_MS = 120000L;
    public static final Map entries = new MapAdapter<>();

    public static void clearAll() {
        ((SimpleMap) entries).clear();
    }

    public static void evict(String target) {
        ((SimpleMap) entries).remove(target);
    }

    public static void store(String target, CachedTask node) {
        Map map = entries;
        CacheEntry entry = new CacheEntry(node, System.currentTimeMillis());
        ((SimpleMap) map).put(target, entry);
    }

    public static boolean tryCached(String query, Callback cb, Activity activity, Executor executor) {
        if (((SimpleMap) entries).indexOfKey(query) >= 0) {
            CacheEntry item = (CacheEntry) ((SimpleMap) entries).getOrDefault(query, null);
            long now = System.currentTimeMillis();
            long age = now - item.timestamp;
            if (age < CACHE_TTL_MS) {
                CachedTask node = item.task;
                if (node != null) {
                    node.deliver(cb, activity, executor, query);
                }
                return true;
            }
        }
        store(query, null);
        return false;
    }
}
