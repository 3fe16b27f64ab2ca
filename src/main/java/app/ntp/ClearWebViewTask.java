/*
 * Runnable that loads about:blank into the activity's K view and then sets K to GONE.
 */
package app.ntp;

import android.view.View;

import com.paymentwall.pwunifiedsdk.core.PaymentSelectionActivity;

public class ClearWebViewTask implements Runnable {
    public final PaymentSelectionActivity activity;

    public ClearWebViewTask(PaymentSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.K.loadUrl("about:blank");
        activity.K.setVisibility(View.GONE);
    }
}
