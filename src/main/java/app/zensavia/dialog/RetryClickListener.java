package app.zensavia.dialog;

import android.view.View;

import com.paymentwall.pwunifiedsdk.zensavia.core.ZensaviaDialogActivity;

public class RetryClickListener implements View.OnClickListener {

    public final ZensaviaDialogActivity activity;

    public RetryClickListener(ZensaviaDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.h();
    }
}
