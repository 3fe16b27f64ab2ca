/*
 * Click listener that builds and shows a new cancelable, untitled dialog on each click, using the
 * saas_dialog_feedback layout.
 */
package app.ntp;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.paymentwall.pwunifiedsdk.core.PaymentSelectionActivity;

import dating.inmessage.net.R;

public class FeedbackClickListener implements View.OnClickListener {
    public final PaymentSelectionActivity activity;

    public FeedbackClickListener(PaymentSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(activity);
        // Android requires requestWindowFeature to be called before setContentView, otherwise it
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.saas_dialog_feedback);
        dialog.setCancelable(true);
        dialog.show();
    }
}
