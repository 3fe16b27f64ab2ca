package app.zensavia.dialog;

import android.view.View;

import com.paymentwall.pwunifiedsdk.zensavia.core.ZensaviaDialogActivity;

public class DeclineClickListener implements View.OnClickListener {

    public final ZensaviaDialogActivity activity;
    public final PaymentResponse response;

    public DeclineClickListener(ZensaviaDialogActivity activity, PaymentResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        response.status = 2;
        response.error = ZensaviaErrors.create(ZensaviaErrorCode.USER_DID_NOT_ACCEPT_AND_PAY);
        activity.finish();
    }
}
