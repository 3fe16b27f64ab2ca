package app.ntp;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for the payment SDK's card-entry fragment, with the members its watchers and listeners
 * use: the five inputs, the texts typed in them and the layout with the second row of inputs.
 */
public class CardForm extends ActivityFragment {
    public static String cardNumberText;
    public static boolean secondaryInputShown;
    public EditText cardNumberInput, expiryDateInput, cvvInput, cardholderInput, cardTypeInput;
    public View secondaryInputLayout;
    public String expiryDateText, cvvText, cardholderText, cardTypeText;
    public boolean complete;

    /** Notes whether every card field holds text; with showErrors, tells the user when one is empty. */
    public void updateFormState(boolean showErrors) {
        complete = !TextUtils.isEmpty(cardNumberText) && !TextUtils.isEmpty(expiryDateText)
                && !TextUtils.isEmpty(cvvText) && !TextUtils.isEmpty(cardholderText);
        if (showErrors && !complete) {
            showMessage("Please fill in all card fields");
        }
    }

    /** The pay button: a complete form goes on with the payment. */
    public static void handleClick(CardForm form) {
        form.hideKeyboard();
        form.updateFormState(true);
        if (form.complete) {
            form.resumePayment();
        }
    }
}
