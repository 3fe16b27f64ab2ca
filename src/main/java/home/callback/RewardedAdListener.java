/*
 * Marks a crush reward as earned when the rewarded ad pays out; CardStackFragment.finishLoading
 * later reads the flag, clears it and swipes the top card.
 */
package home.callback;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedAdListener implements OnUserEarnedRewardListener {

    public final CardStackFragment fragment;

    public RewardedAdListener(CardStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        Log.d("ADD", "The user earned the reward.");

        item.getAmount();
        item.getType();
        fragment.rewardEarned = true;
    }
}
