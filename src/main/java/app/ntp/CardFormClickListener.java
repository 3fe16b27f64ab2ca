/*
 * Click listener that ignores the clicked view and passes its stored form to the static
 * CardForm.handleClick.
 */
package app.ntp;

import android.view.View;

public class CardFormClickListener implements View.OnClickListener {
    public final CardForm form;

    public CardFormClickListener(CardForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        CardForm.handleClick(form);
    }
}
