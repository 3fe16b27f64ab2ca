/*
 * Dispatches the result of a Parse save to one of four follow-ups chosen by actionType, casting
 * the two untyped fields to the types that branch expects. Type 0 logs a profile visit. Type 1
 * hands a saved chat message back to ChatActivity. Type 2 requests a password reset e-mail after
 * an account save. Any other value treats the save as a Facebook link and asks the Graph API for
 * the user's id and link. Each caller must pair actionType with matching first and second objects,
 * because a mismatch fails at the cast inside done.
 */
package app.handlers;

import app.auth.PasswordResetCallback;
import app.component.ActionLogger;
import app.fragments.FacebookFragment;
import app.model.Message2;
import app.model.User;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.facebook.ParseFacebookUtils;

import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.settings.account.AccountActivity;

import app.tasks2.MultiCallback;

public final class ActionSaveCallback implements SaveCallback {

    /**
     * Context for the chosen branch: the visiting User, ChatActivity, AccountActivity or
     * FacebookFragment, depending on actionType.
     */
    public final Object first;
    /**
     * Payload for the branch: the visited User, the saved Message2, the e-mail String or the
     * ParseUser.
     */
    public final Object second;
    public final int actionType;

    public ActionSaveCallback(Object first, Object second, int actionType) {
        this.first = first;
        this.second = second;
        this.actionType = actionType;
    }

    @Override
    public void done(ParseException e) {
        switch (actionType) {
            case 0:
                User toUser = (User) second;
                User fromUser = (User) first;

                // Only a successful save is logged as a VISITOR action; a failed save is dropped
                // without any message.
                if (e == null) {
                    ActionLogger.log(fromUser, toUser, "VISITOR", null);
                }
                break;
            case 1:
                ChatActivity chatActivity = (ChatActivity) first;
                Message2 message = (Message2) second;

                if(e == null) {
                    chatActivity.onMessageSaved(message, chatActivity.messageType);
                }
                break;
            case 2:
                AccountActivity accountActivity = (AccountActivity) first;
                String email = (String) second;
                // The reset request is sent only after the save succeeds; on failure the loading
                // indicator is hidden before the error is shown, so the screen is not left
                // blocked.
                if(e == null) {
                    ParseUser.requestPasswordResetInBackground(email, new PasswordResetCallback(accountActivity, 5));
                } else {
                    AppUtils.hideLoading(accountActivity);
                    AppUtils.showMessage(accountActivity, accountActivity.getString(R.string.error_ocurred), true);
                }
                break;
            // The Facebook branch ignores e and decides only on whether the user is now linked to
            // Facebook.
            default:
                FacebookFragment facebookFragment = (FacebookFragment) first;
                ParseUser user = (ParseUser) second;

                if (ParseFacebookUtils.isLinked(user)) {
                    Log.d("DemoApp", "Woohoo, user linked with your facebook account");
                    Log.d("DemoApp", "Saving Facebook data to Server");

                    // The "me" request is limited to the id and link fields, and MultiCallback
                    // receives the response together with the fragment.
                    GraphRequest req = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new MultiCallback(facebookFragment));
                    Bundle params = new Bundle();
                    params.putString("fields", "id,link");
                    req.setParameters(params);
                    req.executeAsync();

                } else {
                    Log.d("DemoApp", "Failed to link with your facebook account");
                    AppUtils.showMessage(facebookFragment.getActivity(), facebookFragment.getString(R.string.failed_to_link_facebook), true);
                    AppUtils.hideLoading(facebookFragment.getActivity());
                }
                break;
        }
    }
}
