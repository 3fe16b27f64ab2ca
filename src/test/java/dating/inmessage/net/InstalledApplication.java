package dating.inmessage.net;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.parse.Parse;

import org.robolectric.util.ReflectionHelpers;

import app.handlers.AppUtils;
import dating.inmessage.net.app.Application;

/**
 * The app's Application as an installed app has it: Android grants the manifest's normal
 * permissions (network state) at install, Robolectric does not. Without it Parse's saveEventually
 * queue never runs. Named in robolectric.properties.
 */
public class InstalledApplication extends Application {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // Parse's classes outlive a test's Application: Parse starts again on this one, as on a
        // fresh start of the app (its saveEventually queue keeps files in the Application's dirs).
        if (ReflectionHelpers.<Boolean>callStaticMethod(Parse.class, "isInitialized")) {
            ReflectionHelpers.callStaticMethod(Parse.class, "destroy");
        }
        // The app's own statics outlive it too: a fresh start holds no earlier screen's loading spinner.
        ReflectionHelpers.setStaticField(AppUtils.class, "loadingDialog", null);
        super.onCreate();
    }
}
