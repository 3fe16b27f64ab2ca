/*
 * A javax.inject Provider that assembles a ChatsCallback from nine injected providers. Each get()
 * calls every provider once and passes the results in constructor order, so every call yields a
 * new ChatsCallback, while each dependency is shared or fresh according to its own provider's
 * scoping. Because the Provider type is raw, get() returns Object and callers must cast.
 */
package app.tasks;

import app.tasks2.Client;
import app.tasks2.TaskConfig;

import android.content.Context;

import cache.Cache;

import data.Repository;

import javax.inject.Provider;

import settings.Settings;

import java.util.concurrent.Executor;

public final class QProvider implements Provider {
    public final Provider<Context> contextProvider;

    public final Provider<Settings> settingsProvider;

    public final Provider<Client> clientProvider;

    public final Provider<ResultListener> listenerProvider;

    public final Provider<Executor> executorProvider;

    public final Provider<Cache> cacheProvider;

    public final Provider<Repository> repositoryProvider;

    /**
     * Fills the second Repository slot of ChatsCallback. Both repository providers share a type,
     * so swapping them where this class is constructed would still compile but would wire the two
     * repositories the wrong way round.
     */
    public final Provider<Repository> secondaryRepositoryProvider;

    public final Provider<TaskConfig> configProvider;

    public QProvider(Provider<Context> contextProvider,
                        Provider<Settings> settingsProvider,
                        Provider<Client> clientProvider,
                        Provider<ResultListener> listenerProvider,
                        Provider<Executor> executorProvider,
                        Provider<Cache> cacheProvider,
                        Provider<Repository> repositoryProvider,
                        Provider<Repository> secondaryRepositoryProvider, Provider<TaskConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
        this.secondaryRepositoryProvider = secondaryRepositoryProvider;
        this.configProvider = configProvider;
    }

    /** {@inheritDoc} */
    public Object get() {
        return new ChatsCallback(contextProvider.get(), settingsProvider.get(), clientProvider.get(), listenerProvider.get(),executorProvider.get(),cacheProvider.get(),repositoryProvider.get(),secondaryRepositoryProvider.get(),configProvider.get());
    }
}
