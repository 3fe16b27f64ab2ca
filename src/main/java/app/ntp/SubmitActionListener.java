/*
 * Editor action listener that hides the keyboard on the Done action and consumes it by returning
 * true. Any other action returns false, so the field's default handling still runs.
 */
package app.ntp;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SubmitActionListener implements TextView.OnEditorActionListener {
    public final CardForm form;

    public SubmitActionListener(CardForm form) {
        this.form = form;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            form.hideKeyboard();
            return true;
        }
        return false;
    }
}
