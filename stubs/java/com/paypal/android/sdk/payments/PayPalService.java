// Stand-in for the PayPal SDK's PayPalService, which the store starts and stops around its
// lifetime. No PayPal can be reached here, so it keeps no session; checkouts are answered by the
// stand-in PaymentActivity.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PayPalService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
