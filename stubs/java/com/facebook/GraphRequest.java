// Stand-in for the Facebook SDK's GraphRequest. No Graph API can be reached here; a "me" request is
// answered from the account signed in through the stand-in Facebook login: of the fields asked for
// (the "fields" parameter), those that account has (id, name, first_name, last_name, email, link,
// and picture, whatever size it asks for, as picture.data.url). The answer comes on the main
// thread; without a current token it fails (a null object).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken token = accessToken;
            if (token == null || token != AccessToken.getCurrentAccessToken()) {
                callback.onCompleted(null, new GraphResponse());
                return;
            }
            JSONObject me = me(token);
            callback.onCompleted(me, new GraphResponse());
        });
    }

    private JSONObject me(AccessToken token) {
        String fields = parameters.getString("fields", "id,name");
        List<String> asked = Arrays.asList(fields.split("\\s*,\\s*"));
        String name = token.name == null ? "" : token.name.trim();
        int space = name.indexOf(' ');
        JSONObject me = new JSONObject();
        try {
            me.put("id", token.getUserId());
            if (asked.contains("name") && !name.isEmpty()) {
                me.put("name", name);
            }
            if (asked.contains("first_name") && !name.isEmpty()) {
                me.put("first_name", space < 0 ? name : name.substring(0, space));
            }
            if (asked.contains("last_name") && space > 0) {
                me.put("last_name", name.substring(space + 1).trim());
            }
            if (asked.contains("email") && token.email != null) {
                me.put("email", token.email);
            }
            if (asked.contains("link") && !token.link.isEmpty()) {
                me.put("link", token.link);
            }
            if (asked.stream().anyMatch(field -> field.startsWith("picture")) && !token.photoUrl.isEmpty()) {
                me.put("picture", new JSONObject().put("data", new JSONObject().put("url", token.photoUrl)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }
}
