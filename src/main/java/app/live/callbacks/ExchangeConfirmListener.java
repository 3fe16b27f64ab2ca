/*
 * Converts tokens into credits for the wallet's user when the dialog is confirmed. It shows the
 * loading indicator, changes the user's "tokens" and "credit" fields locally, and saves in the
 * background. Both amounts go to TokenExchangeCallback, which handles the save's outcome.
 */
package app.live.callbacks;

import android.content.DialogInterface;

import dating.inmessage.net.home.live.WalletActivity;

import app.handlers.AppUtils;

public final class ExchangeConfirmListener implements DialogInterface.OnClickListener {
    public final WalletActivity wallet;
    public final int tokens;
    public final int credits;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WalletActivity walletActivity = this.wallet;
        int tokens = this.tokens;
        int credits = this.credits;
        AppUtils.showLoading(walletActivity, false);
        // The negative increment takes tokens away. Both changes ride on the single save below, so
        // the server receives them together.
        walletActivity.user.increment("tokens", -tokens);
        walletActivity.user.increment("credit", credits);
        walletActivity.user.saveInBackground(new TokenExchangeCallback(walletActivity, credits, tokens));
    }

    public ExchangeConfirmListener(WalletActivity wallet, int tokens, int credits) {
        super();
        this.wallet = wallet;
        this.tokens = tokens;
        this.credits = credits;
    }
}
