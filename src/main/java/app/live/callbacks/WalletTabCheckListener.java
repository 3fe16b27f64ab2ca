/*
 * Switches the wallet dialog between exchanging tokens for credits and withdrawing to PayPal,
 * based on which radio button is checked. Each mode sets the wallet's operationType to the
 * matching type field and gives pendingCount its own value. It also updates the description, the
 * action button label and which input layouts are visible. WalletDismissListener clears the same
 * operationType when the dialog closes.
 */
package app.live.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.textfield.TextInputLayout;

import dating.inmessage.net.R;
import dating.inmessage.net.home.live.WalletActivity;

public final class WalletTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final WalletActivity wallet;
    public final AppCompatRadioButton creditsRadio;
    public final TextView descriptionText;
    public final Button actionButton;
    public final TextInputLayout emailLayout;
    public final TextInputLayout amountLayout;
    public final AppCompatRadioButton paypalRadio;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        WalletActivity walletActivity = this.wallet;
        RadioButton creditsRadio = this.creditsRadio;
        TextView descriptionText = this.descriptionText;
        Button actionButton = this.actionButton;
        // TextInputLayout extends LinearLayout and AppCompatRadioButton extends RadioButton, so
        // these locals hold the same objects under their supertypes.
        LinearLayout emailLayout = this.emailLayout;
        LinearLayout amountLayout = this.amountLayout;
        RadioButton paypalRadio = this.paypalRadio;
        // The checked id is read back from the group; if neither button matches, nothing is
        // changed.
        if (radioGroup.getCheckedRadioButtonId() == creditsRadio.getId()) {
            walletActivity.operationType = walletActivity.exchangeType;
            walletActivity.pendingCount = 100;
            descriptionText.setText(walletActivity.getString(R.string.exchange_to_credits));
            actionButton.setText(walletActivity.getString(R.string.exchange));
            actionButton.setEnabled(true);
            // The email field shows only in PayPal mode, while the amount field is visible in both
            // modes.
            emailLayout.setVisibility(View.GONE);
            amountLayout.setVisibility(View.VISIBLE);
        }
        else if (radioGroup.getCheckedRadioButtonId() == paypalRadio.getId()) {
            walletActivity.operationType = walletActivity.withdrawType;
            walletActivity.pendingCount = 5000;
            descriptionText.setText(walletActivity.getString(R.string.withdraw_to_paypal));
            actionButton.setText(walletActivity.getString(R.string.wallet_withdraw_pay));
            actionButton.setEnabled(true);
            emailLayout.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.VISIBLE);
        }
    }

    public WalletTabCheckListener(WalletActivity walletActivity, AppCompatRadioButton radioButton, TextView textView, Button button, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, AppCompatRadioButton radioButton2) {
        super();
        this.wallet = walletActivity;
        this.creditsRadio = radioButton;
        this.descriptionText = textView;
        this.actionButton = button;
        this.emailLayout = textInputLayout;
        this.amountLayout = textInputLayout2;
        this.paypalRadio = radioButton2;
    }
}
