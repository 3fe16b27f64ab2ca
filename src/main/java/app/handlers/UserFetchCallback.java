/*
 * Completes a user lookup by hiding the loading indicator and opening a screen chosen by the
 * action string. DATOO_LIVE opens the profile from the application's current activity rather than
 * the stored one. MATCHES, FAVORITED_YOU and VISITOR open the profile, MESSAGES opens a chat, and
 * LIKED_YOU opens LikedYouActivity for a premium user or the payments screen otherwise.
 */
package app.handlers;

import android.app.Activity;

import com.parse.GetCallback;
import com.parse.ParseException;

import dating.inmessage.net.app.Application;
import dating.inmessage.net.home.encounters.LikedYouActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;

import app.model.User;

public final class UserFetchCallback implements GetCallback<User> {

    public final Activity activity;
    public final String action;

    public UserFetchCallback(Activity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void done(User user, ParseException e) {

        if (e == null) {
            AppUtils.hideLoading(activity);

            // Any other action string only hides the loading indicator.
            switch (action) {
                case "DATOO_LIVE":
                    DialogUtils.openProfile(Application.getInstance().currentActivity, user, false);
                    break;
                case "MATCHES":
                case "FAVORITED_YOU":
                case "VISITOR":
                    DialogUtils.openProfile(activity, user, false);
                    break;
                case "MESSAGES":
                    AppUtils.openChat(activity, user);
                    break;
                case "LIKED_YOU":
                    // isPremium is checked on the fetched user, not on the user who clicked.
                    if (user.isPremium()) {
                        AppUtils.openActivity(activity, LikedYouActivity.class);
                    } else {
                        AppUtils.openActivityWithExtras(activity, PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM", "PREMIUM_TYPE", "DATOO_PREMIUM_LIKED");
                    }
                    break;
            }
        } else {
            // On failure nothing opens and no error is shown.
            AppUtils.hideLoading(activity);
        }
    }
}
