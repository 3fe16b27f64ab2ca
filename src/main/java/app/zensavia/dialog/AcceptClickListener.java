package app.zensavia.dialog;

import android.view.View;

import com.paymentwall.pwunifiedsdk.zensavia.core.ZensaviaDialogActivity;

public class AcceptClickListener implements View.OnClickListener {

    public final ZensaviaDialogActivity activity;

    public AcceptClickListener(ZensaviaDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.A = true;
        if (activity.G != null) {
            activity.G.dismiss();
        }
        activity.h();
    }
}
