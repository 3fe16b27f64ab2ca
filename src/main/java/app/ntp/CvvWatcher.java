/*
 * Text watcher for the CVV field. While the field holds text, it restores the input background,
 * clears the hint and puts the tag drawable on the left. On every change it copies the text into
 * cvvText and calls updateFormState(false).
 */
package app.ntp;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import styling.StyleUtils;

public class CvvWatcher implements TextWatcher {
    public final CardForm form;

    public CvvWatcher(CardForm form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            form.cvvInput.setBackgroundDrawable(StyleUtils.getDrawable(form.hostActivity, "bgInputForm"));
            form.cvvInput.setHint("");
            form.cvvInput.setCompoundDrawables((Drawable) form.cvvInput.getTag(), null, null, null);
        }
        form.cvvText = form.cvvInput.getText().toString();

        form.updateFormState(false);
    }
}
