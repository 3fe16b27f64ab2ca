package photos;

import org.json.JSONException;
import org.json.JSONObject;

import app.instagram.InstagramFragment;
import oauth.AuthRequest;

/**
 * The Instagram sign-in ended: an allowed sign-in hands the account (id, username, access token)
 * to the fragment, as its profile answer; a refused one stops the fragment's progress.
 */
public final class InstagramAuthCallback implements AuthRequest.Listener {
    public final InstagramFragment fragment;

    public InstagramAuthCallback(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String accessToken, String userId, String username) {
        JSONObject account = new JSONObject();
        try {
            account.put("id", userId);
            account.put("username", username);
            account.put("access_token", accessToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        fragment.handleResponse(account);
    }

    @Override
    public void onCancel() {
        fragment.showProgress(false, false);
    }
}
