/*
 * Keeps an image button enabled only while the watched text is non-empty, repeating the same
 * length check in each of the three TextWatcher callbacks.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

public class ButtonEnabledTextWatcher implements TextWatcher {

    public final ImageButton button;

    public ButtonEnabledTextWatcher(ImageButton button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(s.length() < 1) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() < 1) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s.length() < 1) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }
}
