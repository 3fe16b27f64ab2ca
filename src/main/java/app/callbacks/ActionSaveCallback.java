/*
 * Sends the result of a Parse save to one of three screens. The screen is chosen by the integer
 * kind given to the constructor, and the stored target is cast to match it. Kind 0 finishes login
 * on the welcome screen. Kind 1 ends the card stack's loading state. Any other kind reports
 * whether Facebook profile data was saved. Each kind must be paired with a target of the right
 * class, or the cast in done throws ClassCastException.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;

import java.util.Objects;

import app.fragments.FacebookFragment;
import app.handlers.AppUtils;
import home.callback.CardStackFragment;

public final class ActionSaveCallback implements SaveCallback {
    /**
     * Picks the branch in done: 0, 1, or anything else. For example, kind 7 takes the same
     * Facebook branch as kind 2.
     */
    public final int kind;
    public final Object target;

    public ActionSaveCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void done(ParseException parseException) {
        switch (this.kind) {
            case 0:
                // This branch never reads the exception, so login completes whether or not the
                // save failed.
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                welcomeActivity.onLoginComplete();
                return;
            case 1:
                CardStackFragment cardStackFragment = (CardStackFragment) this.target;
                // Either way the loading flag is cleared and the dialog hidden if showing; a
                // failure also shows an error.
                AppUtils.hideLoading(cardStackFragment.getActivity());
                Dialog dialog = cardStackFragment.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    cardStackFragment.loadingDialog.hide();
                }
                cardStackFragment.setLoading(false);
                if (parseException != null) {
                    AppUtils.showMessage(cardStackFragment.getActivity(), cardStackFragment.getString(R.string.error_ocurred), true);
                }
                return;
            default:
                FacebookFragment facebookFragment = (FacebookFragment) this.target;
                Objects.requireNonNull(facebookFragment);
                if (parseException != null) {
                    Log.d("Dateyou", "Failed to save Facebook data to Server");
                    AppUtils.showMessage(facebookFragment.getActivity(), facebookFragment.getString(R.string.failed_to_save_facebook), true);
                    // Loading is hidden on both outcomes: after the error message on failure, and
                    // after onFacebookDataSaved on success.
                    AppUtils.hideLoading(facebookFragment.getActivity());
                } else {
                    facebookFragment.onFacebookDataSaved();
                    AppUtils.hideLoading(facebookFragment.getActivity());
                }
                return;
        }
    }
}
