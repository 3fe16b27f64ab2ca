/*
 * Reports the outcome of saving bought credits. A null exception shows a gain message built from
 * the credit count; any exception shows a try-again-later error.
 */
package xf;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.handlers.AppUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.home.payments.PaymentsActivity;

/**
 * Tells the user whether the bought credits were saved onto the account.
 */
public final class SaveCreditCallback implements SaveCallback {
    public final PaymentsActivity activity;
    public final int credits;

    public SaveCreditCallback(PaymentsActivity activity, int credits) {
        this.activity = activity;
        this.credits = credits;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            // With 500 credits the text is "+500 " followed by the credits_ string; false here,
            // where the error path passes true.
            AppUtils.showMessage(activity, String.format("+%s %s", credits, activity.getString(R.string.credits_)), false);
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.error_try_again_later), true);
        }
    }
}
