/*
 * Builds an AppComponent on demand from nine injected providers. The constructor only stores each
 * provider, and every get() call asks each provider for a value in a fixed order and passes the
 * results by position to the AppComponent constructor. Nothing is resolved until get() runs, so a
 * provider that fails or returns null shows up only at that point. The two KeyValueStore providers
 * share a type, so only their position in the constructor and in get() keeps the cache store and
 * the prefs store apart.
 */
package app.di;

import android.app.Application;

import java.util.Map;

import core.PhotoSelectionHolder;

import javax.inject.Provider;

import components.Dispatcher;
import components.HttpClient;
import components.Interceptor;
import components.KeyValueStore;
import components.SettingsStore;
import components.StorageStore;

/**
 * DependencyFactory - builds an AppComponent from the values of its providers.
 */
public final class DependencyFactory implements Provider {
    public final Provider<PhotoSelectionHolder> configProvider;
    public final Provider<Map<String, Provider<Interceptor>>> interceptorProvider;
    public final Provider<HttpClient> clientProvider;
    public final Provider<KeyValueStore> cacheProvider;
    public final Provider<KeyValueStore> prefsProvider;
    public final Provider<Dispatcher> dispatcherProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<StorageStore> storageProvider;

    public DependencyFactory(
            Provider<PhotoSelectionHolder> configProvider,
            Provider<Map<String, Provider<Interceptor>>> interceptorProvider,
            Provider<HttpClient> clientProvider,
            Provider<KeyValueStore> cacheProvider,
            Provider<KeyValueStore> prefsProvider,
            Provider<Dispatcher> dispatcherProvider,
            Provider<Application> applicationProvider,
            Provider<SettingsStore> settingsProvider,
            Provider<StorageStore> storageProvider
    ) {
        this.configProvider = configProvider;
        this.interceptorProvider = interceptorProvider;
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.prefsProvider = prefsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public Object get() {
        // The argument order here must match the AppComponent constructor exactly. Each call
        // builds a new AppComponent from whatever instances the providers return at that moment.
        return new AppComponent(
                configProvider.get(),
                interceptorProvider.get(),
                clientProvider.get(),
                cacheProvider.get(),
                prefsProvider.get(),
                dispatcherProvider.get(),
                applicationProvider.get(),
                settingsProvider.get(),
                storageProvider.get()
        );
    }
}
