package app.component;

import android.util.Log;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;

import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;
import app.model.User;

/**
 * Tells another user about something the current user did to them (LIKED_YOU, FAVORITED_YOU,
 * VISITOR, MESSAGES, MATCHES, CRUSH): the cloud function "sendPush" sends them a push
 * notification, which opens the sender's profile or chat (handlers.ProfileClickListener).
 */
public final class ActionLogger {

    private ActionLogger() {
    }

    public static void log(User fromUser, User toUser, String type, String message) {
        User me = User.getCurrent();
        // Only another user is told: a log of something done to the signed-in user pushes nothing.
        if (fromUser == null || toUser == null || me != null && me.getObjectId().equals(toUser.getObjectId())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("fromUserId", fromUser.getObjectId());
        params.put("toUserId", toUser.getObjectId());
        params.put("type", type);
        if (message != null) {
            params.put("message", message);
        }
        ParseCloud.callFunctionInBackground("sendPush", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object result, ParseException e) {
                if (e != null) {
                    Log.d(AppConfig.TAG, "sendPush " + type + ": " + e.getMessage());
                }
            }
        });
    }
}
