/*
 * Handles the store's answer to consuming a credit-pack purchase. On OK the payments screen grants
 * the credit count fixed at construction; any other code shows a try-again-later message.
 */
package xf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import app.handlers.AppUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.home.payments.PaymentsActivity;

/**
 * A bought credit pack was consumed: the credits go onto the user.
 */
public final class ConsumeCallback implements ConsumeResponseListener {
    public final PaymentsActivity activity;
    public final int credits;

    public ConsumeCallback(PaymentsActivity activity, int credits) {
        this.activity = activity;
        this.credits = credits;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            activity.grantCredits(credits);
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.error_try_again_later), true);
        }
    }
}
