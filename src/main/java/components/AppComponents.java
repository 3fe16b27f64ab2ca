package components;

import android.content.Context;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import dating.inmessage.net.R;

/**
 * What the call screens share for the life of the app (BaseCallActivity reads it through
 * Application.getComponents()): the one RTC engine, the call session and the user store.
 */
public final class AppComponents {
    public final RtcEngine rtcEngine;
    public final SessionStore sessionStore = new SessionStore();
    public final UserStore userStore = new UserStore();

    public AppComponents(Context context) {
        RtcEngine engine;
        try {
            engine = RtcEngine.create(context, context.getString(R.string.agora_app_id), new IRtcEngineEventHandler() {
            });
        } catch (Exception e) {
            throw new IllegalStateException("The RTC engine could not start", e);
        }
        rtcEngine = engine;
    }
}
