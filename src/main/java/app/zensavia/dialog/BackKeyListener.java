package app.zensavia.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.paymentwall.pwunifiedsdk.zensavia.core.ZensaviaDialogActivity;

public class BackKeyListener implements DialogInterface.OnKeyListener {

    public final ZensaviaDialogActivity activity;
    public final PaymentResponse response;

    public BackKeyListener(ZensaviaDialogActivity activity, PaymentResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A set flag lets this back press through once
            if (activity.z) {
                activity.z = false;
                return false;
            }
            // Back button pressed, cancel operation
            response.status = 2;
            activity.E.dismiss();
        }
        return true;
    }
}
