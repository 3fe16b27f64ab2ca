package app.zensavia.dialog;

import android.view.View;

import com.paymentwall.pwunifiedsdk.zensavia.core.ZensaviaDialogActivity;

public class DeclineFixedMessageClickListener implements View.OnClickListener {

    public final ZensaviaDialogActivity activity;
    public final PaymentResponse response;

    public DeclineFixedMessageClickListener(ZensaviaDialogActivity activity, PaymentResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        response.status = 2;
        response.error = "User did not ACCEPT & PAY";
        activity.finish();
    }
}
