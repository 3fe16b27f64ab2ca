/*
 * Its constructor takes nine parts: a photo selection holder, a map of interceptor providers by
 * string key, an HTTP client, two key-value stores, a dispatcher, the application, a settings
 * store and a storage store. It keeps none of them in fields.
 */
package app.di;

import android.app.Application;

import java.util.Map;

import javax.inject.Provider;

import components.Dispatcher;
import components.HttpClient;
import components.Interceptor;
import components.KeyValueStore;
import components.SettingsStore;
import components.StorageStore;
import core.PhotoSelectionHolder;

/** Stand-in for the in-app message display that DependencyFactory.get() builds from its nine parts. */
public class AppComponent {
    /**
     * Each map value is a javax.inject Provider, so an Interceptor is only obtained when get is
     * called on it.
     */
    public AppComponent(PhotoSelectionHolder config, Map<String, Provider<Interceptor>> layouts, HttpClient imageLoader,
            KeyValueStore impressionTimer, KeyValueStore autoDismissTimer, Dispatcher windowManager,
            Application application, SettingsStore bindingFactory, StorageStore animator) {
    }
}
