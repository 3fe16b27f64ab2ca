package app.ntp;

import android.util.Log;
import android.view.View;

import com.paymentwall.pwunifiedsdk.core.PaymentSelectionActivity;

public class ErrorHideClickListener implements View.OnClickListener {
    public final PaymentSelectionActivity activity;

    public ErrorHideClickListener(PaymentSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.I) {
            Log.i("HIDE ERROR", "");
            activity.z.setVisibility(View.GONE);
            activity.I = false;
        }
    }
}
