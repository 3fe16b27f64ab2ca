/*
 * Text watcher for the card number field that formats the text as it is typed and restyles the
 * field once it holds text. It then calls updateFormState(false) and copies the text into
 * CardForm's static cardNumberText.
 */
package app.ntp;

import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;

import dating.inmessage.net.R;

import java.util.Locale;

import styling.StyleUtils;

public class CardNumberWatcher implements TextWatcher {
    public final CardForm cardForm;
    public int previousLength;
    public boolean formatting;

    public CardNumberWatcher(CardForm cardForm) {
        this.cardForm = cardForm;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the number of characters about to be inserted, not the old length. A pure
        // deletion gives 0, which makes afterTextChanged skip formatting.
        previousLength = after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Guards against re-entry, since formatting edits the text again
        if (!formatting) {
            formatting = true;
            if (previousLength != 0) {
                // formatNumber edits s in place, which calls afterTextChanged again. The flag
                // makes that nested call skip formatting, but it still runs the styling and state
                // updates below.
                PhoneNumberUtils.formatNumber(s, PhoneNumberUtils.getFormatTypeForLocale(Locale.US));
            }
            formatting = false;
        }
        if (s.length() > 0) {
            cardForm.cardNumberInput.setBackgroundDrawable(StyleUtils.getDrawable(cardForm.hostActivity, "bgInputForm"));
            cardForm.cardNumberInput.setHint(cardForm.getString(R.string.card_number_hint));
            cardForm.cardNumberInput.setCompoundDrawables((Drawable) cardForm.cardNumberInput.getTag(), null, null, null);
        }
        cardForm.updateFormState(false);
        CardForm.cardNumberText = cardForm.cardNumberInput.getText().toString();
    }
}
