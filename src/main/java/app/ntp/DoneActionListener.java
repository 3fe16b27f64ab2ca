/*
 * Editor action listener that, on the keyboard's Next action, hides the keyboard, shows
 * secondaryInputLayout and sets CardForm's static secondaryInputShown flag.
 */
package app.ntp;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class DoneActionListener implements TextView.OnEditorActionListener {
    public final CardForm form;

    public DoneActionListener(CardForm form) {
        this.form = form;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            form.hideKeyboard();
            form.secondaryInputLayout.setVisibility(View.VISIBLE);
            CardForm.secondaryInputShown = true;
            // Returning true consumes Next, so focus does not move on by default. Any other action
            // returns false.
            return true;
        }
        return false;
    }
}
