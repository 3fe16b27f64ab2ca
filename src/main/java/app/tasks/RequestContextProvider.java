/*
 * A javax.inject Provider that builds a RequestContext from four injected providers. Each get()
 * queries every provider once and returns a new RequestContext, typed as Object by the raw
 * Provider interface.
 */
package app.tasks;

import app.tasks2.Client;

import cache.Cache;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class RequestContextProvider implements Provider {
    public final Provider<Executor> executorProvider;

    public final Provider<Client> clientProvider;

    public final Provider<ResultListener> listenerProvider;

    public final Provider<Cache> cacheProvider;

    public RequestContextProvider(Provider<Executor> executorProvider,
                        Provider<Client> clientProvider,
                        Provider<ResultListener> listenerProvider,
                        Provider<Cache> cacheProvider) {
        this.executorProvider = executorProvider;
        this.clientProvider = clientProvider;
        this.listenerProvider = listenerProvider;
        this.cacheProvider = cacheProvider;
    }

    /** {@inheritDoc} */
    public Object get() {
        // Argument order must match the RequestContext constructor: executor, client, listener,
        // cache.
        return new RequestContext(executorProvider.get(), clientProvider.get(), listenerProvider.get(),cacheProvider.get());
    }
}
