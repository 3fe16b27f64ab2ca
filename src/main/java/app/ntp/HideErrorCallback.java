/*
 * Callback that ActivityFragment.hideWaitIndicator hands to J.a. When a() is invoked, it sets the
 * activity's z view to GONE.
 */
package app.ntp;

import android.view.View;

import com.paymentwall.pwunifiedsdk.core.PaymentSelectionActivity;

public class HideErrorCallback implements com.paymentwall.pwunifiedsdk.ui.a_2.b_2 {
    public final PaymentSelectionActivity activity;

    public HideErrorCallback(PaymentSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.z.setVisibility(View.GONE);
    }
}
