/*
 * Keeps the process-wide Application reachable through the static getInstance and builds the call
 * services lazily. onCreate registers the Parse model subclasses and then initializes Parse with
 * the app id, client key and server URL from string resources. The lifecycle callbacks point
 * currentActivity at the latest activity created or resumed, and clear it when that same activity
 * is destroyed. AppComponents is made on the first getComponents call, so the RTC engine is
 * created only when something asks for it.
 */
package dating.inmessage.net.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.parse.Parse;
import com.parse.ParseObject;

import app.model.AutoMessages;
import app.model.Call;
import app.model.Connection;
import app.model.Encounter;
import app.model.Follow;
import app.model.Gift;
import app.model.LiveMessage;
import app.model.Message2;
import app.model.Report;
import app.model.Streaming;
import app.model.User;
import app.model.WithdrawRecord;
import components.AppComponents;
import dating.inmessage.net.R;

/**
 * The app's Application: registers the Parse subclasses, connects Parse to the backend named in
 * the settings (res/values/settings.xml) and keeps track of the activity in front.
 */
public class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate has run, so getInstance returns null before that.
     */
    private static Application instance;

    public Context context;

    public Activity currentActivity;

    public static Application getInstance() {
        return instance;
    }

    private AppComponents components;

    /** The app-wide services (calls engine, session and user stores), made on first use. */
    public AppComponents getComponents() {
        // If AppComponents throws (RtcEngine.create failed), components stays null, so the next
        // call tries again.
        if (components == null) {
            components = new AppComponents(this);
        }
        return components;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(this);

        // Registration comes before Parse.initialize; the Parse SDK needs subclasses registered
        // first to hand back these typed models.
        ParseObject.registerSubclass(User.class);
        ParseObject.registerSubclass(Connection.class);
        ParseObject.registerSubclass(Message2.class);
        ParseObject.registerSubclass(Call.class);
        ParseObject.registerSubclass(Encounter.class);
        ParseObject.registerSubclass(Follow.class);
        ParseObject.registerSubclass(Gift.class);
        ParseObject.registerSubclass(LiveMessage.class);
        ParseObject.registerSubclass(Streaming.class);
        ParseObject.registerSubclass(AutoMessages.class);
        ParseObject.registerSubclass(Report.class);
        ParseObject.registerSubclass(WithdrawRecord.class);

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Both creation and resume set it, so coming back to an activity that already exists still
        // makes it current.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity clears the field. For example, if A is resumed, then B is
        // resumed, destroying A leaves currentActivity on B.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
