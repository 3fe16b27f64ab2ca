package app.zensavia.dialog;

import android.view.View;

import com.paymentwall.pwunifiedsdk.zensavia.core.ZensaviaDialogActivity;

public class CancelClickListener implements View.OnClickListener {

    public final ZensaviaDialogActivity activity;

    public CancelClickListener(ZensaviaDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(3);
        activity.finish();
    }
}
