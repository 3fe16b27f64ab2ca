/*
 * Base fragment with shared helpers that act on the host PaymentSelectionActivity. The helpers
 * hide view z and clear I, clear G and pass a HideErrorCallback to J.a, forward text to S, or call
 * T or Q. Each of these reads getActivity() and does nothing while the fragment is detached.
 * hideKeyboard instead uses hostActivity, which is only set in onCreate, so it must not run before
 * onCreate.
 */
package app.ntp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.paymentwall.pwunifiedsdk.core.PaymentSelectionActivity;

public class ActivityFragment extends Fragment {

    public Activity hostActivity;

    /**
     * The cast is unchecked: it throws ClassCastException if the host is any other activity type,
     * and it returns null while the fragment is detached.
     */
    public PaymentSelectionActivity getPaymentActivity() {
        return (PaymentSelectionActivity) getActivity();
    }

    public void hideError() {
        if (getPaymentActivity() != null) {
            PaymentSelectionActivity paymentActivity = getPaymentActivity();
            Log.i("HIDE ERROR", "");
            paymentActivity.z.setVisibility(View.GONE);
            paymentActivity.I = false;
        }
    }

    public void hideKeyboard() {
        // hostActivity is null until onCreate has run.
        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = hostActivity.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideWaitIndicator() {
        if (getPaymentActivity() != null) {
            PaymentSelectionActivity paymentActivity = getPaymentActivity();
            Log.i("HIDE WAIT", "");
            paymentActivity.G = false;
            paymentActivity.J.a(new HideErrorCallback(paymentActivity));
        }
    }

    /**
     * Falls back to false when detached, so a detached fragment never reports G as set.
     */
    public boolean isWaiting() {
        if (getPaymentActivity() != null) {
            return getPaymentActivity().G;
        }
        return false;
    }

    public void showMessage(String msg) {
        if (getPaymentActivity() != null) {
            getPaymentActivity().S(msg);
        }
    }

    public void resumePayment() {
        if (getPaymentActivity() != null) {
            getPaymentActivity().T();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
    }

    public void dismissOverlay() {
        if (getPaymentActivity() != null) {
            getPaymentActivity().Q();
        }
    }
}
