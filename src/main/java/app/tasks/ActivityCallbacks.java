/*
 * Routes framework callbacks to app screens through one object that implements several listener
 * interfaces. The constructor stores a target and an int type. Each callback casts target to the
 * class it expects, and onFailure and onEvent also switch on type to pick that class, so a
 * mismatched pair fails with ClassCastException when the callback fires. Phone sign-in results
 * start a Parse user lookup, and live-query events update a chat or a live stream.
 */
package app.tasks;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;

import app.callbacks.PhoneLookupCallback;
import app.component.ActionLogger;
import app.model.User;
import app.model.Message2;
import app.model.Streaming;
import app.tasks2.Client;

import android.content.IntentSender;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;

import cache.Cache;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

import dating.inmessage.net.auth.PhoneLoginActivity;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.nearby.ManualLocationActivity;

import com.google.android.gms.common.api.ResolvableApiException;

import holders.Holder;

import home.callback.CardStackFragment;

import nearby.LocationPermissionCallback;
import nearby.NearbyFragment;

import registry.Buffered;
import registry.Registration;
import registry.Registry;

import ui.StartAudioCallTask;

import view.ViewCallback;

public final class ActivityCallbacks implements Cache.Callback, Registry, ViewCallback, OnCompleteListener, SubscriptionHandling.HandleEventCallback, OnFailureListener {

    /**
     * Read only by onFailure and onEvent; accept, register, onComplete and getValue ignore it.
     */
    public final int type;
    /**
     * Cast anew in every method, so its runtime class must match the method and type used, for
     * example a NearbyFragment for onFailure with any type other than 5 or 7.
     */
    public final Object target;

    public ActivityCallbacks(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The passed view is not used; the HomeActivity target's own filterView is handed to
     * filterShowCase.
     */
    @Override
    public void accept(View handler) {
        ((HomeActivity) target).filterShowCase(((HomeActivity) target).filterView);
    }

    @Override
    public void register(Registration registration) {
        // Locking on the holder keeps the Buffered check, the pending add and the register call
        // together for any other code synchronized on the same holder. A Buffered registry gets
        // the registration both in pending and through register.
        synchronized ((Holder) target) {
            if (((Holder) target).registry instanceof Buffered) {
                ((Holder) target).pending.add(registration);
            }
            ((Holder) target).registry.register(registration);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        switch (type) {
            case 7:
                ManualLocationActivity.checkLocationSettings(((LocationPermissionCallback) target).activity);
                break;
            case 5:
                ((CardStackFragment) target).handleFailure();
                break;
            default:
                NearbyFragment fragment = (NearbyFragment) target;
                // Only a ResolvableApiException starts a resolution, with 1123 as the request code
                // the result comes back under; other errors end here.
                if (exception instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException) exception).startResolutionForResult(fragment.getActivity(), 1123);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
                break;
        }
    }

    @Override
    public void onComplete(Task authResult) {
        // The target must be a PhoneLoginActivity; on failure its progress dialog is hidden before
        // the verification error is shown.
        PhoneLoginActivity activity = ((PhoneLoginActivity) target);
        if (authResult.isSuccessful()) {
            Log.d("PHONE_LOGIN", "signInWithCredential:success");
            
            AuthResult result = (AuthResult) authResult.getResult();
            FirebaseUser user = result.getUser();

            Log.d("PHONE_LOGIN", "Id: " + user.getUid());
            Log.d("PHONE_LOGIN", "Phone: " + user.getPhoneNumber());

            ParseQuery query = User.newQuery();
            query.whereEqualTo("phone_number_full", user.getPhoneNumber());
            // The lookup runs in the background and yields only the first user whose full phone
            // number matches, so the activity continues in PhoneLookupCallback, which receives
            // both the activity and the Firebase user.
            query.getFirstInBackground(new PhoneLookupCallback(activity, user));
        } else {
            activity.hideProgressDialog();
            // Sign in failed, display a message and update the UI
            Log.w("PHONE_LOGIN", "signInWithCredential:failure", authResult.getException());
            if (authResult.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                activity.showVerificationError();
            } else {
                activity.showVerificationError();
            }
            
        }
    }

    @Override
    public void onEvent(ParseQuery query, ParseObject object) {
        // Type 4 treats the object as a Message2 for a ChatActivity; every other type treats it as
        // a Streaming for a LiveStreamingActivity.
        switch (type) {
            case 4:
                Message2 newMsg = (Message2) object;

                // Message sent by the chat partner
                if (newMsg.getFromUserId().equals(((ChatActivity) target).otherUser.getObjectId())) {
                    ActionLogger.log(newMsg.getFromUser(), newMsg.getToUser(), "MESSAGES", newMsg.getMessage());
                    ((ChatActivity) target).messagesAdapter.prependMessage(
                            newMsg, ((ChatActivity) target).recyclerView
                    );
                } else {
                    // A message from any sender other than the chat partner replaces its uploaded
                    // copy in the adapter and refreshes the chat, but only while the activity is
                    // not paused.
                    if (!((ChatActivity) target).paused) {
                        ((ChatActivity) target).messagesAdapter.updateUploadedMessage(newMsg);
                        ((ChatActivity) target).refreshChat(false, true);
                    }
                }
                break;
            default:
                Streaming object1 = (Streaming) object;
                ((LiveStreamingActivity) target).log("Parse stream updated");
                // The stream on screen is replaced by the updated one, on the host side (stream type
                // 1) and on the watcher side.
                if (((LiveStreamingActivity) target).streamType == 1) {
                    ((LiveStreamingActivity) target).liveStreaming = object1;
                }
                // On the watcher side each event adds 1 to the owner's live_viewers_counter and
                // merges viewers_uid into live_viewers without duplicates, then saves the owner in
                // the background; a missing list only skips the merge.
                if (((LiveStreamingActivity) target).streamType != 1) {
                    ((LiveStreamingActivity) target).liveStreaming = object1;
                    ((LiveStreamingActivity) target).streamOwner.increment("live_viewers_counter", 1);
                    if (object1.getList("viewers_uid") != null) {
                        ((LiveStreamingActivity) target).streamOwner.addAllUnique("live_viewers", object1.getList("viewers_uid"));
                    }
                    ((LiveStreamingActivity) target).streamOwner.saveInBackground();
                }
                (((LiveStreamingActivity) target)).runOnUiThread(new StartAudioCallTask(((LiveStreamingActivity) target), object1, 3));
                break;
        }
    }

    @Override
    public Object getValue() {
        // Nothing is cached here; every call delegates to the Client target's newInstance.
        return ((Client) target).newInstance();
    }
}
