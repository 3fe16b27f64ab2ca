/*
 * Files a PayPal withdrawal request when the dialog is confirmed. It shows the loading indicator
 * and builds a WithdrawRecord owned by the wallet's user, holding both amounts, the PayPal text
 * and completed set to false, then saves it in the background. Tokens are not taken here;
 * WithdrawSaveCallback deducts them only after the record has saved.
 */
package app.live.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.parse.ParseObject;

import dating.inmessage.net.home.live.WalletActivity;

import app.handlers.AppUtils;
import app.model.WithdrawRecord;

public final class WithdrawConfirmListener implements DialogInterface.OnClickListener {
    public final WalletActivity wallet;
    public final int tokens;
    public final double credits;
    public final EditText paypalInput;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WalletActivity walletActivity = this.wallet;
        int tokens =  this.tokens;
        double credits =  this.credits;
        // Read at click time, so it holds whatever has been typed up to then, stored as entered.
        String paypal = paypalInput.getText().toString();
        AppUtils.showLoading(walletActivity, false);
        ParseObject withdrawRecord = new WithdrawRecord();
        withdrawRecord.put("author", walletActivity.user);
        withdrawRecord.put("credits", credits);
        withdrawRecord.put("tokens", tokens);
        withdrawRecord.put("paypal", paypal);
        withdrawRecord.put("completed", false);
        withdrawRecord.put("type", "withdraw");
        withdrawRecord.saveInBackground(new WithdrawSaveCallback(walletActivity, tokens));
    }

    public WithdrawConfirmListener(WalletActivity wallet, int tokens, double credits, EditText paypalInput) {
        super();
        this.wallet = wallet;
        this.tokens = tokens;
        this.credits = credits;
        this.paypalInput = paypalInput;
    }
}
