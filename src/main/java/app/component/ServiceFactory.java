/*
 * Supplies an AppService by handing a context, a config and a source, each taken from its own
 * provider, to ServiceBuilder.create.
 */
package app.component;

import android.content.Context;

import builders.ServiceBuilder;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<AppService> {

    public final Provider contextProvider;
    public final Provider configProvider;
    public final Provider sourceProvider;

    @Override
    public final AppService get() {
        // All three providers are read again on each get, so each call builds from whatever they
        // return at that moment.
        return ServiceBuilder.create(
                (Context) contextProvider.get(),
                (ServiceConfig) configProvider.get(),
                (ServiceSource) sourceProvider.get());
    }

    public ServiceFactory(
            Provider contextProvider, Provider configProvider, Provider sourceProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.sourceProvider = sourceProvider;
    }
}
