/*
 * Reacts to full-screen ad events for a CardStackFragment by writing the fragment's ad state
 * directly. On dismissal it swaps in a freshly loaded interstitial and, if the fragment was
 * waiting, closes its dialog and finishes loading. On a failure to show, it clears the waiting
 * flag and reports the error. When the ad is shown, it hides the loading indicator.
 */
package home.callback;

import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;

import dating.inmessage.net.R;

import app.handlers.AppUtils;

public class AdCallback extends FullScreenContentCallback {
    public final CardStackFragment fragment;

    public AdCallback(CardStackFragment cardStackFragment) {
        this.fragment = cardStackFragment;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("ADS", "Ad was dismissed.");
        // The dismissed ad is dropped and a new one is loaded (it arrives later in the fragment).
        this.fragment.interstitialAd = null;
        this.fragment.interstitialAd = this.fragment.loadInterstitialAd();
        // Only a dismissal the fragment was waiting on closes the dialog, if still showing, and
        // calls finishLoading(true).
        if (this.fragment.waitingForAd) {
            Dialog dialog = this.fragment.adDialog;
            if (dialog != null && dialog.isShowing()) {
                this.fragment.adDialog.dismiss();
            }
            this.fragment.finishLoading(true);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("ADS", "Ad failed to show.");
        this.fragment.waitingForAd = false;
        AppUtils.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.video_ads_failed_loaded), true);
        AppUtils.hideLoading(this.fragment.getActivity());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("ADS", "Ad was shown.");
        AppUtils.hideLoading(fragment.getActivity());
    }
}
