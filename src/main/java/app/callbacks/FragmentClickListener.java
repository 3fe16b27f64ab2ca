package app.callbacks;

import android.view.View;

import app.handlers.AppUtils;
import dating.inmessage.net.R;
import home.callback.AdCallback;
import home.callback.CardStackFragment;
import home.callback.RewardedAdListener;

/**
 * Kind 1: "watch an ad" in the crush sheet of the Encounters tab. The loaded rewarded ad is shown;
 * AdCallback finishes the crush once it is closed with the reward earned. Without a loaded ad the
 * failure is shown.
 */
public final class FragmentClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public FragmentClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CardStackFragment fragment = (CardStackFragment) target;
        if (fragment.interstitialAd == null || fragment.getActivity() == null) {
            AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.video_ads_failed_loaded), true);
            return;
        }
        fragment.waitingForAd = true;
        fragment.rewardEarned = false;
        fragment.interstitialAd.setFullScreenContentCallback(new AdCallback(fragment));
        fragment.interstitialAd.show(fragment.getActivity(), new RewardedAdListener(fragment));
    }
}
