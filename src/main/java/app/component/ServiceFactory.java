package app.component;

import android.content.Context;

import builders.ServiceBuilder;

/**
 * Every get() reads all three providers again and builds a new AppService through ServiceBuilder.
 * A provider value of the wrong type fails its cast with ClassCastException.
 */
public final class ServiceFactory implements InstanceFactory {

    public final InstanceProvider contextProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider sourceProvider;

    @Override
    public final AppService get() {
        return ServiceBuilder.create(
                (Context) contextProvider.get(),
                (ServiceConfig) configProvider.get(),
                (ServiceSource) sourceProvider.get());
    }

    public ServiceFactory(
            InstanceProvider contextProvider, InstanceProvider configProvider, InstanceProvider sourceProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.sourceProvider = sourceProvider;
    }
}
