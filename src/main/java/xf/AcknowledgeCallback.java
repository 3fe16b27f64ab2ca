/*
 * Handles the store's answer to acknowledging a premium subscription purchase. On OK the payments
 * screen grants premium for the day count fixed at construction; any other code shows a
 * try-again-later message.
 */
package xf;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import app.handlers.AppUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.home.payments.PaymentsActivity;

/**
 * A bought premium subscription was acknowledged: premium runs for the bought number of days.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final PaymentsActivity activity;
    /**
     * Day count passed unchanged to grantPremium; this class neither checks it nor changes it.
     */
    public final int days;

    public AcknowledgeCallback(PaymentsActivity activity, int days) {
        this.activity = activity;
        this.days = days;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            activity.grantPremium(days);
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.error_try_again_later), true);
        }
    }
}
