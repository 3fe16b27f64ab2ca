/*
 * Reacts to the billing client's connection to the store. On success it builds a product query
 * from the screen's paymentType: the four subscription ids as SUBS for DATOO_PREMIUM, the four
 * credit packs as INAPP otherwise. The results go to a CallbackAdapter of kind 0. A failed setup
 * and a dropped connection both end in the same error state, with the product list hidden and
 * error texts shown.
 */
package xf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Arrays;
import java.util.List;

import app.tasks.CallbackAdapter;
import dating.inmessage.net.R;
import dating.inmessage.net.home.payments.PaymentsActivity;

/**
 * Once the store is connected, asks for the products the store screen sells: the premium
 * subscriptions on the premium screen, the credit packs otherwise. The answer goes to
 * CallbackAdapter.onSkuDetailsResponse.
 */
public final class BillingSetupCallback implements BillingClientStateListener {

    public static final List<String> CREDIT_SKUS = Arrays.asList(
            "inmessage.500.credits", "inmessage.1200.credits", "inmessage.3300.credits", "inmessage.6100.credits");
    public static final List<String> PREMIUM_SKUS = Arrays.asList(
            "inmessage.1.week", "inmessage.1.month", "inmessage.3.months", "inmessage.6.months");

    public final PaymentsActivity activity;

    public BillingSetupCallback(PaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Any code other than OK is handled like a lost connection, so both failures look the same
        // on screen.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            onBillingServiceDisconnected();
            return;
        }
        // The constant comes first, so a null paymentType selects the credit packs instead of
        // throwing.
        boolean premium = "DATOO_PREMIUM".equals(activity.paymentType);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(premium ? PREMIUM_SKUS : CREDIT_SKUS)
                .setType(premium ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP)
                .build();
        activity.billingClient.querySkuDetailsAsync(params, new CallbackAdapter(activity, 0));
    }

    @Override
    public void onBillingServiceDisconnected() {
        activity.showProductList(false);
        activity.imageView.setImageResource(R.drawable.ic_close);
        activity.titleView.setText(R.string.error_ocurred);
        activity.briefView.setText(R.string.error_try_again_later);
    }
}
