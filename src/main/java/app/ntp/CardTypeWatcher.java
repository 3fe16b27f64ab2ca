/*
 * Text watcher for the card type field. Once the field holds text, it puts the tag drawable on the
 * left and the down-arrow icon on the right, restores the input background and clears the hint. On
 * every change, including to empty, it stores the text in cardTypeText and calls
 * updateFormState(false).
 */
package app.ntp;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import dating.inmessage.net.R;

import styling.StyleUtils;

public class CardTypeWatcher implements TextWatcher {
    public final CardForm form;

    public CardTypeWatcher(CardForm form) {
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
            Drawable img = form.getResources().getDrawable(R.drawable.ic_cc_down);
            // The left drawable is cast from the view's tag, so the tag must hold a Drawable or
            // null.
            form.cardTypeInput.setCompoundDrawablesWithIntrinsicBounds((Drawable) form.cardTypeInput.getTag(), null, img, null);
            form.cardTypeInput.setBackgroundDrawable(StyleUtils.getDrawable(form.hostActivity, "bgInputForm"));
            form.cardTypeInput.setHint("");
        }

        form.cardTypeText = form.cardTypeInput.getText().toString();

        form.updateFormState(false);
    }
}
