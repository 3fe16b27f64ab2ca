/*
 * A Parse save callback with three outcomes picked by kind. Kind 0 continues Google sign-in by
 * loading the profile photo. Kind 1 tells the user they are premium once the payment save
 * succeeds. Any other kind reports an Instagram link save to an InstagramFragment.
 */
package app.callbacks;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;

import java.util.Objects;

import app.handlers.AppUtils;
import app.instagram.InstagramFragment;

public final class SaveDoneListener implements
        SaveCallback {
    public final Object target;
    public final int kind;

    public SaveDoneListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void done(ParseException ex) {
        switch (this.kind) {
            case 0:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                Objects.requireNonNull(welcomeActivity);
                // A failure is logged, but the photo still loads, so sign-in carries on either
                // way.
                if (ex != null) {
                    Log.d("GOOGLE_LOGIN", "Failed to save Google data to Server");
                }

                Log.d("GOOGLE_LOGIN", "Saved Google to Server");
                welcomeActivity.loadGooglePhoto();
                // Logs photoUrl as loadGooglePhoto has left it when it returns.
                Log.d("GOOGLE_LOGIN", "url: " + welcomeActivity.photoUrl);
                break;
            case 1:
                PaymentsActivity paymentsActivity = (PaymentsActivity) this.target;
                Objects.requireNonNull(paymentsActivity);
                // On failure no message is shown.
                if (ex == null) {
                    AppUtils.showMessage(paymentsActivity, paymentsActivity.getString(R.string.you_are_premium), false);
                }
                break;
            default:
                InstagramFragment fragment = (InstagramFragment) this.target;
                if (ex == null) {
                    // On success the fragment handles completion; on failure it stops the progress
                    // display and shows the Instagram error.
                    fragment.onLinkSaved();
                } else {
                    fragment.showProgress(false, false);
                    AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.insta_error), true);
                }
        }

    }
}
