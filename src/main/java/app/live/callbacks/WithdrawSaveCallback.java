/*
 * Finishes a withdrawal once its WithdrawRecord save returns. On success it deducts the tokens
 * from the wallet's user, saves the user, shows a confirmation and closes the bottom sheet. On
 * failure it only shows an error, so the balance is untouched. In both cases it hides the loading
 * indicator that WithdrawConfirmListener showed.
 */
package app.live.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.R;
import dating.inmessage.net.home.live.WalletActivity;

import app.handlers.AppUtils;

public final class WithdrawSaveCallback implements SaveCallback {
    public final WalletActivity wallet;
    public final int tokens;

    @Override
    public final void done(ParseException e) {
        WalletActivity walletActivity = this.wallet;
        int tokens = this.tokens;
        if (e == null) {
            // Negative increment: with tokens 300, the stored tokens value drops by 300 once the
            // save below reaches the server.
            walletActivity.user.increment("tokens", -tokens);
            walletActivity.user.saveInBackground();
            AppUtils.showMessage(walletActivity, walletActivity.getString(R.string.tokens_withdrawed), false);
            if (walletActivity.bottomSheet.isShowing()) {
                walletActivity.bottomSheet.dismiss();
            }
        }
        else {
            AppUtils.showMessage(walletActivity, walletActivity.getString(R.string.error_ocurred), true);
        }
        AppUtils.hideLoading(walletActivity);
    }

    public WithdrawSaveCallback(WalletActivity walletActivity, int tokens) {
        super();
        this.wallet = walletActivity;
        this.tokens = tokens;
    }
}
