/*
 * Resets the wallet's operationType to null when the dialog closes, so no exchange or withdraw
 * mode stays selected.
 */
package app.live.callbacks;

import android.content.DialogInterface;

import dating.inmessage.net.home.live.WalletActivity;

public final class WalletDismissListener implements DialogInterface.OnDismissListener {
    public final WalletActivity wallet;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.wallet.operationType = null;
    }

    public WalletDismissListener(WalletActivity walletActivity) {
        super();
        this.wallet = walletActivity;
    }
}
