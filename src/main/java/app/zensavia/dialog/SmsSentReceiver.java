package app.zensavia.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.paymentwall.pwunifiedsdk.zensavia.core.ZensaviaDialogActivity;

public class SmsSentReceiver extends BroadcastReceiver {

    public final ZensaviaDialogActivity activity;

    public SmsSentReceiver(ZensaviaDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("On_receive", intent.getAction());

        if (intent.getAction().equalsIgnoreCase("com.paymentwall.mobiamosdk.SMS_SENT_ACTION")) {

            activity.c();
            PaymentResponse response = (PaymentResponse) intent.getParcelableExtra("response");
            if (response.finished) {
                if ("completed".equalsIgnoreCase(response.paymentStatus)) {
                    Toast.makeText(activity, "Payment successful", Toast.LENGTH_SHORT).show();
                    activity.setResult(1);
                    activity.finish();
                } else {
                    activity.i();
                }
            }
        }
    }
}
