package app.home.ui;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import app.live.callbacks.ExchangeConfirmListener;
import app.live.callbacks.WithdrawConfirmListener;
import dating.inmessage.net.R;
import dating.inmessage.net.home.live.WalletActivity;

/**
 * Kind 3: the action button of the wallet's tokens sheet. The amount of tokens is checked against
 * the minimum of the chosen tab (wallet.pendingCount) and the user's tokens; then a confirmation
 * exchanges them for credits (one credit per token) or requests a PayPal withdrawal (one US
 * dollar per 100 tokens) to the given email.
 */
public final class InputActionClickListener implements View.OnClickListener {

    public static final int TOKENS_PER_CREDIT = 1;
    public static final int TOKENS_PER_DOLLAR = 100;

    public final WalletActivity wallet;
    public final EditText amountInput;
    public final EditText paypalInput;
    public final int kind;

    public InputActionClickListener(WalletActivity wallet, EditText amountInput, EditText paypalInput, int kind) {
        this.wallet = wallet;
        this.amountInput = amountInput;
        this.paypalInput = paypalInput;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String text = amountInput.getText().toString().trim();
        if (text.isEmpty()) {
            amountInput.setError(wallet.getString(R.string.wallet_amount_error));
            return;
        }
        int tokens;
        try {
            tokens = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            amountInput.setError(wallet.getString(R.string.enter_a_val_number));
            return;
        }
        if (tokens < wallet.pendingCount) {
            amountInput.setError(wallet.getString(R.string.wallet_excha_min, wallet.pendingCount));
            return;
        }
        if (tokens > wallet.user.getTokens()) {
            amountInput.setError(wallet.getString(R.string.insuficient_token_error, wallet.user.getTokens()));
            return;
        }
        if (wallet.withdrawType.equals(wallet.errorMessage)) {
            String email = paypalInput.getText().toString().trim();
            if (email.isEmpty()) {
                paypalInput.setError(wallet.getString(R.string.email_empty));
                return;
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                paypalInput.setError(wallet.getString(R.string.invalid_email));
                return;
            }
            double dollars = tokens / (double) TOKENS_PER_DOLLAR;
            new AlertDialog.Builder(wallet)
                    .setMessage(wallet.getString(R.string.amount_final_withdraw, tokens,
                            String.format(Locale.US, "%.2f", dollars), email))
                    .setPositiveButton(R.string.ok, new WithdrawConfirmListener(wallet, tokens, dollars, paypalInput))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            int credits = tokens / TOKENS_PER_CREDIT;
            new AlertDialog.Builder(wallet)
                    .setMessage(wallet.getString(R.string.amount_final_exchange, tokens, credits))
                    .setPositiveButton(R.string.ok, new ExchangeConfirmListener(wallet, tokens, credits))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}
