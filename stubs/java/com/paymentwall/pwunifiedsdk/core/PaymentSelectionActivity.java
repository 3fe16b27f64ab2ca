// Stand-in for the Paymentwall SDK's checkout screen (PaymentSelectionActivity). Its members carry
// the names under which the repo's payment fragments call them (the SDK ships obfuscated). No
// Paymentwall can be reached here, so a checkout never pays: the screen answers RESULT_CANCELLED
// (the user cancelled) and closes. z is the error view (S shows a message in it, Q hides it; I says
// whether it shows), G says whether the wait indicator J shows (T hides it), K is the web view.
package com.paymentwall.pwunifiedsdk.core;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.paymentwall.pwunifiedsdk.ui.a_2.b_2;

public class PaymentSelectionActivity extends FragmentActivity {

    /** The result the store reads as "purchase cancelled". */
    private static final int RESULT_CANCELLED = 5;

    public View z;
    public boolean I;
    public boolean G;
    public WaitIndicator J;
    public WebView K;

    /** The wait indicator: a(callback) hides it, then calls the callback. */
    public static final class WaitIndicator {
        private final View view;

        WaitIndicator(View view) {
            this.view = view;
        }

        public void a(b_2 callback) {
            view.setVisibility(View.GONE);
            if (callback != null) {
                callback.a();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        K = new WebView(this);
        K.setVisibility(View.GONE);
        z = new TextView(this);
        z.setVisibility(View.GONE);
        ProgressBar wait = new ProgressBar(this);
        wait.setVisibility(View.GONE);
        J = new WaitIndicator(wait);
        root.addView(K);
        root.addView(z);
        root.addView(wait);
        setContentView(root);
        setResult(RESULT_CANCELLED);
        finish();
    }

    public void S(String message) {
        ((TextView) z).setText(message);
        z.setVisibility(View.VISIBLE);
        I = true;
    }

    public void T() {
        G = false;
        J.a(null);
    }

    public void Q() {
        z.setVisibility(View.GONE);
        I = false;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELLED);
        super.onBackPressed();
    }
}
