package app.live.callbacks;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import app.handlers.AppUtils;
import app.model.WithdrawRecord;
import dating.inmessage.net.R;
import dating.inmessage.net.home.live.WalletActivity;

/**
 * Save callback for a credits-for-tokens exchange in the wallet screen. On success it writes a
 * completed WithdrawRecord of type exchange, tells the user and closes the bottom sheet. On
 * failure it shows an error. In both cases it then hides the loading indicator.
 */
public final class TokenExchangeCallback implements SaveCallback {

    public final WalletActivity walletActivity;
    public final int credits;
    public final int tokens;

    public TokenExchangeCallback(WalletActivity walletActivity, int credits, int tokens) {
        this.walletActivity = walletActivity;
        this.credits = credits;
        this.tokens = tokens;
    }

    @Override
    public final void done(ParseException e) {
        final WalletActivity walletActivity = this.walletActivity;
        final int credits = this.credits;
        final int tokens = this.tokens;
        if (e == null) {
            ParseObject withdraw = new WithdrawRecord();
            withdraw.put("author", walletActivity.user);
            // Credits are stored as a double and tokens as an int; for example, 50 credits and 10
            // tokens become 50.0 and 10.
            withdraw.put("credits", (double) credits);
            withdraw.put("tokens", tokens);
            withdraw.put("type", "exchange");
            withdraw.put("completed", Boolean.TRUE);
            // The history record is saved in the background, and its outcome is not checked.
            withdraw.saveInBackground();

            AppUtils.showMessage(walletActivity, walletActivity.getString(R.string.tokens_exchanged), false);
            // The sheet is only dismissed if it is still showing.
            if (walletActivity.bottomSheet.isShowing())
                walletActivity.bottomSheet.dismiss();
        } else
            AppUtils.showMessage(walletActivity, walletActivity.getString(R.string.error_ocurred), true);
        // This runs on both paths, so the loading indicator never stays up after the callback.
        AppUtils.hideLoading(walletActivity);
    }
}
