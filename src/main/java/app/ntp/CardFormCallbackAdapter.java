/*
 * Holds a CardForm as a FormController.Callback and declares no methods of its own.
 */
package app.ntp;

import paymentsupport.FormController;

public class CardFormCallbackAdapter implements FormController.Callback {
    public final CardForm callback;

    public CardFormCallbackAdapter(CardForm callback) {
        this.callback = callback;
    }

}
