package app.zensavia.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.paymentwall.pwunifiedsdk.zensavia.core.ZensaviaDialogActivity;

public class DeclineKeyListener implements DialogInterface.OnKeyListener {

    public final ZensaviaDialogActivity activity;
    public final PaymentResponse response;

    public DeclineKeyListener(ZensaviaDialogActivity activity, PaymentResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back button pressed, cancel operation
            if (activity.z) {
                activity.z = false;
                return false;
            }
            response.status = 2;
            response.error = ZensaviaErrors.create(ZensaviaErrorCode.USER_DID_NOT_ACCEPT_AND_PAY);
            activity.E.dismiss();
        }
        return true;
    }
}
