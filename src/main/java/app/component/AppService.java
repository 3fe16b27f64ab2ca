package app.component;

import android.content.Context;

/** Stand-in for the library service that ServiceBuilder.create builds: it keeps its three parts. */
public class AppService {
    public final Context context;
    public final ServiceConfig config;
    public final ServiceSource source;

    public AppService(Context context, ServiceConfig config, ServiceSource source) {
        this.context = context;
        this.config = config;
        this.source = source;
    }
}
