/*
 * A focus listener with two behaviours picked by kind. Kind 0 hides the soft keyboard when the
 * view loses focus. Any other kind treats target as a BasicInfoActivity and, when the view gains
 * focus, hides the keyboard and opens its picker.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity;

import java.util.Objects;

public final class FocusChangeListener implements
        View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(Context target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                if (!hasFocus) {
                    // "input_method" is the service name for InputMethodManager; the null check
                    // skips hiding when no manager is returned.
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 2);
                    }
                }
                break;
            default:
                // A context that is not a BasicInfoActivity, given with a kind other than 0, fails
                // this cast on the first focus change.
                BasicInfoActivity basicInfoActivity = (BasicInfoActivity) this.target;
                Objects.requireNonNull(basicInfoActivity);
                if (hasFocus) {
                    // The keyboard is hidden first so it does not stay up over the picker.
                    basicInfoActivity.hideKeyboard(v);
                    basicInfoActivity.openPicker();
                }
        }

    }
}
