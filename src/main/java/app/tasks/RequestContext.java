/*
 * Holds, in final fields, the executor, client, result listener and cache shared by a request;
 * TaskRunnable type 0 uses its cache.
 */
package app.tasks;

import app.tasks2.Client;

import cache.Cache;

import java.util.concurrent.Executor;

public class RequestContext {
    public final Executor executor;
    public final Client client;
    public final ResultListener listener;
    public final Cache cache;

    public RequestContext(Executor executor, Client client, ResultListener listener, Cache cache) {
        this.executor = executor;
        this.client = client;
        this.listener = listener;
        this.cache = cache;
    }
}
