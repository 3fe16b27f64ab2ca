package app.requests;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import app.callbacks.FacebookPhotoCallback;
import app.handlers.AppUtils;
import app.model.User;
import dating.inmessage.net.auth.WelcomeActivity;

/**
 * Kind 4: the Graph "me" answer for a new Facebook account on the welcome screen. The profile
 * fields are put on the user, which is saved; FacebookPhotoCallback then loads the picture.
 */
public final class FacebookMeCallback implements GraphRequest.GraphJSONObjectCallback {

    public final WelcomeActivity activity;
    public final int kind;

    public FacebookMeCallback(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCompleted(JSONObject json, GraphResponse response) {
        User user = User.getCurrent();
        if (json == null) {
            activity.onFacebookLoginFailed();
            return;
        }
        user.setFbId(json.optString("id"));
        if (json.has("name")) user.put("name", json.optString("name"));
        if (json.has("first_name")) user.put("first_name", json.optString("first_name"));
        if (json.has("email")) user.setEmail(json.optString("email"));
        if (json.has("gender")) user.put("gender", json.optString("gender"));
        JSONObject location = json.optJSONObject("location");
        if (location != null && location.has("name")) user.put("location", location.optString("name"));
        AppUtils.setNewUserDefaults(user);
        user.saveInBackground(new FacebookPhotoCallback(activity, user, json));
    }
}
