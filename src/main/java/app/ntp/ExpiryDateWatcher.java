/*
 * Text watcher for the expiry date field. While the field holds text, it restores the input
 * background, clears the hint and shows the tag drawable on the left. On every change, including
 * to empty, it copies the text into expiryDateText and calls updateFormState(false).
 */
package app.ntp;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import styling.StyleUtils;

public class ExpiryDateWatcher implements TextWatcher {
    public final CardForm form;

    public ExpiryDateWatcher(CardForm form) {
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
            form.expiryDateInput.setBackgroundDrawable(StyleUtils.getDrawable(form.hostActivity, "bgInputForm"));
            form.expiryDateInput.setHint("");
            form.expiryDateInput.setCompoundDrawables((Drawable) form.expiryDateInput.getTag(), null, null, null);
        }
        form.expiryDateText = form.expiryDateInput.getText().toString();

        form.updateFormState(false);
    }
}
