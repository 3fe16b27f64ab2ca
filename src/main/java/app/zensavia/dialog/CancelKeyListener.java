package app.zensavia.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.paymentwall.pwunifiedsdk.zensavia.core.ZensaviaDialogActivity;

public class CancelKeyListener implements DialogInterface.OnKeyListener {

    public final ZensaviaDialogActivity activity;

    public CancelKeyListener(ZensaviaDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back button pressed, cancel operation
            if (activity.z) {
                activity.z = false;
                return false;
            }
            activity.G.dismiss();
            activity.setResult(3);
            activity.finish();
        }
        return true;
    }
}
