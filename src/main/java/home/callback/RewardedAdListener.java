package home.callback;

import android.util.Log;

import ads.RewardListener;

import rewards.EarnedReward;

/**
 * Only raises a flag on the fragment; the reward's amount and type are read but not used.
 */
public class RewardedAdListener implements RewardListener {

    public final CardStackFragment fragment;

    public RewardedAdListener(CardStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardEarned(EarnedReward item) {
        Log.d("ADD", "The user earned the reward.");

        item.getAmount();
        item.getType();
        fragment.rewardEarned = true;
    }
}
