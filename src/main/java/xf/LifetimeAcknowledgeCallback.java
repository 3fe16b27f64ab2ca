/*
 * Handles the store's answer to acknowledging the lifetime purchase. On OK it puts the flag given
 * at construction on the current user as "premium_lifetime". It then saves with a SaveDoneListener
 * of kind 1. Any other code shows a try-again-later message.
 */
package xf;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import app.callbacks.SaveDoneListener;
import app.handlers.AppUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.home.payments.PaymentsActivity;

/**
 * The lifetime premium purchase was acknowledged: "premium_lifetime" is set on the user.
 */
public final class LifetimeAcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final PaymentsActivity activity;
    public final boolean lifetime;

    public LifetimeAcknowledgeCallback(PaymentsActivity activity, boolean lifetime) {
        this.activity = activity;
        this.lifetime = lifetime;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The value written is the lifetime field, so a listener built with false stores
            // false.
            activity.currentUser.put("premium_lifetime", lifetime);
            activity.currentUser.saveEventually(new SaveDoneListener(activity, 1));
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.error_try_again_later), true);
        }
    }
}
