// Stand-in for the Paymentwall SDK's SMS carrier-billing screen, under the name and with the members
// (the SDK ships obfuscated) that the repo's payment dialog listeners call. No carrier billing can
// be had here, so it never pays: opened, it answers RESULT_CANCELLED (3, the user cancelled) and
// closes; asked to send the payment (h) it fails (i: RESULT_FAILED and close). E is the progress
// dialog (c dismisses it), G the confirmation dialog; A is set once the user accepted, z lets one
// back press through.
package com.paymentwall.pwunifiedsdk.zensavia.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class ZensaviaDialogActivity extends Activity {

    private static final int RESULT_FAILED = 2;
    private static final int RESULT_CANCELLED = 3;

    public boolean A;
    public boolean z;
    public Dialog E;
    public Dialog G;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELLED);
        finish();
    }

    public void h() {
        i();
    }

    public void c() {
        if (E != null && E.isShowing()) {
            E.dismiss();
        }
    }

    public void i() {
        c();
        setResult(RESULT_FAILED);
        finish();
    }
}
