/*
 * One SaveCallback that serves three save sites, chosen by kind. Kind 0 follows the user save that
 * stores Facebook photos, with target a FacebookLink and extra a User. Kind 1 follows a save from
 * a card stack swipe, with target a CardStackFragment and extra the other user. Any other kind
 * follows a live-stream save, with target a LiveStreamingActivity and extra a button. The branch
 * for kind casts target and extra, so their runtime types must match or a ClassCastException is
 * thrown.
 */
package app.callbacks;

import android.text.format.DateUtils;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.component.ActionLogger;
import app.handlers.AppUtils;
import app.handlers.DialogUtils;
import app.model.User;
import app.runnables.ButtonUiRunnable;
import dating.inmessage.net.R;
import dating.inmessage.net.auth.FacebookLink;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import home.callback.CardStackFragment;

import java.util.Date;

public final class MultiSaveCallback implements SaveCallback {

    /**
     * Picks the switch branch and so fixes the types expected in target and extra.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiSaveCallback(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void done(ParseException e) {
        // Although default appears before case 1, Java matches by label, so kind 1 still reaches
        // case 1; the break after default stops fall-through into it.
        switch (kind) {
            case 0:
                FacebookLink friend = (FacebookLink) target;
                User user = (User) extra;

                if (e == null) {
                    // Progress is dismissed on both outcomes, so the dialog never stays open after
                    // this save finishes.
                    friend.dismissProgress();
                    Log.d("Dateyou", "Saved Facebook Picture to Server");

                    // The user is saved once more with no callback, so the result of this second
                    // save is never observed.
                    user.saveInBackground();

                } else {
                    friend.dismissProgress();
                    Log.d("Dateyou", "Failed to save Facebook Picture to Server");
                }
                break;

            default:
                final LiveStreamingActivity activity = (LiveStreamingActivity) target;
                final AppCompatButton button = (AppCompatButton) extra;

                if (e == null) {
                    // Loading is hidden on both outcomes; failure also resets the button through
                    // the UI thread, shows an error message and logs the reason.
                    AppUtils.hideLoading(activity);
                } else {
                    activity.runOnUiThread(new ButtonUiRunnable(activity, button, 2));
                    AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
                    activity.log("liveStreamTerminated " + e.getLocalizedMessage());
                    AppUtils.hideLoading(activity);
                }
                break;

            case 1:
                CardStackFragment fragment = (CardStackFragment) target;
                User friend1 = (User) extra;
                // Only a successful save triggers logging, ad counting and the like handling; a
                // failed save is ignored in this branch.
                if (e == null) {

                    // Handle the crush
                    if (fragment.isCrush) {
                        // Log actions
                        ActionLogger.log(fragment.currentUser, friend1, "CRUSH", null);

                        // Manage ad if there is one
                        if (fragment.isCrushFromAd) {

                            // If the ads date is from today, increment the counter
                            // Otherwise this is a new day: store today's date and start the counter at 1
                            if (fragment.currentUser.getCrushAdsDate() != null && DateUtils.isToday(fragment.currentUser.getCrushAdsDate().getTime())) {
                                // Example: a date of today and a counter of 2 gives 3; a null date
                                // or a date of yesterday resets the date to now and the counter to
                                // 1.
                                fragment.currentUser.increment("crush_ads_counter", 1);
                            } else {
                                fragment.currentUser.put("crush_ads_date", new Date());
                                fragment.currentUser.put("crush_ads_counter", 1);
                            }

                            // Finally save the current user.
                            fragment.currentUser.saveInBackground();
                        }

                    } else {
                        // Log Actions
                        ActionLogger.log(fragment.currentUser, friend1, "LIKED_YOU", null);
                    }

                    // Runs for both a crush and a plain like once the save has succeeded.
                    DialogUtils.handleLike(friend1, fragment.getActivity());
                }
        }
    }
}
