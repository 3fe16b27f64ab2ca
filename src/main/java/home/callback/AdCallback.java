package home.callback;

import android.app.Dialog;
import android.util.Log;

import ads.AdDisplayCallback;

import adsdk.AdDisplayError;

import dating.inmessage.net.R;

import app.handlers.AppUtils;

public class AdCallback extends AdDisplayCallback {
    public final CardStackFragment fragment;

    public AdCallback(CardStackFragment cardStackFragment) {
        super(5);
        this.fragment = cardStackFragment;
    }

    @Override
    public void onAdDismissed() {
        Log.d("ADS", "Ad was dismissed.");
        // The dismissed ad is dropped and replaced by a new one from createAd().
        this.fragment.ad = null;
        this.fragment.ad = this.fragment.createAd();
        // Loading finishes only when the fragment was waiting on this ad. The dialog may be null
        // or already closed.
        if (this.fragment.waitingForAd) {
            Dialog dialog = this.fragment.adDialog;
            if (dialog != null && dialog.isShowing()) {
                this.fragment.adDialog.dismiss();
            }
            this.fragment.finishLoading(true);
        }
    }

    @Override
    public void onAdFailedToShow(AdDisplayError adError) {
        Log.d("ADS", "Ad failed to show.");
        // Clearing the flag keeps a later dismissal from finishing loading.
        this.fragment.waitingForAd = false;
        AppUtils.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.video_ads_failed_loaded), true);
        AppUtils.hideProgress(this.fragment.getActivity());
    }

    @Override
    public void onAdShown() {
        Log.d("ADS", "Ad was shown.");
        AppUtils.hideProgress(fragment.getActivity());
    }
}
