/*
 * Text watcher for the cardholder field. While the field holds text, it restores the input
 * background, the hint and the drawable kept in its tag. On every change, including to empty, it
 * copies the text to cardholderText and calls updateFormState(false).
 */
package app.ntp;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import dating.inmessage.net.R;

import styling.StyleUtils;

public class CardholderWatcher implements TextWatcher {
    public final CardForm form;

    public CardholderWatcher(CardForm form) {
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
            form.cardholderInput.setBackgroundDrawable(StyleUtils.getDrawable(form.hostActivity, "bgInputForm"));
            form.cardholderInput.setHint(form.getString(R.string.brick_hint_cardholder));
            // setCompoundDrawables uses the drawable's existing bounds, so the tag drawable only
            // shows if its bounds were set earlier.
            form.cardholderInput.setCompoundDrawables((Drawable) form.cardholderInput.getTag(), null, null, null);
        }

        form.cardholderText = form.cardholderInput.getText().toString();

        form.updateFormState(false);
    }
}
