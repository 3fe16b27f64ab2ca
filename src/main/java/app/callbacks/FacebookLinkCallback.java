/*
 * Finishes a Parse save in one of two ways, chosen by kind, with target and payload cast to the
 * types that kind expects. For kind 0, a save error ends the progress and shows the Facebook
 * error. Otherwise an asynchronous Graph "me" request runs, and its callback writes the Facebook
 * fields onto the user and saves it again.
 */
package app.callbacks;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import app.handlers.AppUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.auth.FacebookLink;
import home.callback.CardStackFragment;

/**
 * Kind 0: the current user was linked to Facebook on the FacebookLink screen; the Graph "me"
 * profile is read, its id and link stored on the user, and the user saved (FragmentSaveCallback kind 0
 * then loads the picture). Kind 1: the pass Encounter of a card swipe was saved; a failure is
 * shown.
 */
public final class FacebookLinkCallback implements SaveCallback {

    /**
     * The screen to report to, a FacebookLink for kind 0 and a CardStackFragment otherwise.
     * Payload is the ParseUser for kind 0 and is not read by the other kind.
     */
    public final Object target;
    public final Object payload;
    public final int kind;

    public FacebookLinkCallback(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void done(ParseException e) {
        switch (kind) {
            case 0:
                FacebookLink facebookLink = (FacebookLink) target;
                ParseUser user = (ParseUser) payload;
                if (e != null) {
                    facebookLink.dismissProgress();
                    AppUtils.showMessage(facebookLink, facebookLink.getString(R.string.fb_error), true);
                    return;
                }
                GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                        (json, response) -> {
                            // A null json means the Graph call returned no profile, so progress
                            // ends with the error message and nothing is saved.
                            if (json == null) {
                                facebookLink.dismissProgress();
                                AppUtils.showMessage(facebookLink, facebookLink.getString(R.string.fb_error), true);
                                return;
                            }
                            // optString returns an empty string for a missing key, so fbId is
                            // always written, possibly empty, while fbLink is written only when it
                            // is non-empty.
                            user.put("fbId", json.optString("id"));
                            if (json.optString("link").length() > 0) {
                                user.put("fbLink", json.optString("link"));
                            }
                            user.saveInBackground(new FragmentSaveCallback(facebookLink, json, 0));
                        });
                Bundle parameters = new Bundle();
                // Requests the id, the link and a 720 by 720 picture; the json with these fields
                // is handed on to FragmentSaveCallback.
                parameters.putString("fields", "id,link,picture.width(720).height(720)");
                request.setParameters(parameters);
                request.executeAsync();
                return;
            default:
                CardStackFragment fragment = (CardStackFragment) target;
                // A detached fragment has no activity, so its error is dropped; a successful save
                // shows nothing.
                if (e != null && fragment.getActivity() != null) {
                    AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.error_ocurred), true);
                }
        }
    }
}
