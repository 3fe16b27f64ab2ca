package builders;

import android.content.Context;

import app.component.AppService;
import app.component.ServiceConfig;
import app.component.ServiceSource;

/** Stand-in for the library builder that app.component.ServiceFactory calls. */
public final class ServiceBuilder {
    public static AppService create(Context context, ServiceConfig config, ServiceSource source) {
        return new AppService(context, config, source);
    }
}
