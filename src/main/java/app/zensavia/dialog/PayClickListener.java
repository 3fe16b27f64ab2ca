package app.zensavia.dialog;

import android.view.View;

import com.paymentwall.pwunifiedsdk.zensavia.core.ZensaviaDialogActivity;

public class PayClickListener implements View.OnClickListener {

    public final ZensaviaDialogActivity activity;

    public PayClickListener(ZensaviaDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.h();
    }
}
