/*
 * Click listener that ignores the clicked view and calls the stored activity's onBackPressed, as
 * the system back key does.
 */
package app.ntp;

import android.view.View;

import com.paymentwall.pwunifiedsdk.core.PaymentSelectionActivity;

public class BackClickListener implements View.OnClickListener {
    public final PaymentSelectionActivity activity;

    public BackClickListener(PaymentSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
