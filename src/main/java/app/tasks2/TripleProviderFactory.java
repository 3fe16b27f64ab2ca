/*
 * A provider that builds a new ConfigHolder on every get call. Its Context, String and int come
 * from three injected providers, queried in that order.
 */
package app.tasks2;

import android.content.Context;

import javax.inject.Provider;

public final class TripleProviderFactory implements Provider {

    public final Provider<Context> contextProvider;

    public final Provider<String> stringProvider;

    public final Provider<Integer> intProvider;

    public TripleProviderFactory(Provider<Context> contextProvider, Provider<String> stringProvider,
            Provider<Integer> intProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.intProvider = intProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        String value = this.stringProvider.get();
        // Unboxing means a null Integer from the int provider throws NullPointerException here.
        int intValue = this.intProvider.get().intValue();
        return new ConfigHolder(context, value, intValue);
    }
}
