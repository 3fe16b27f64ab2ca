package app.home.ui;

import android.view.View;

import com.parse.ParseObject;

import app.model.Encounter;
import app.model.User;
import dating.inmessage.net.home.payments.PaymentsActivity;
import home.callback.CardStackFragment;

/**
 * Kind 0: "dislike" on a Liked-you row (owner LikedYouViewHolder, item the Encounter): the like is
 * marked seen and the row shows the disliked panel. Kind 1: "crush with credits" on the crush sheet
 * (owner CardStackFragment, item the User): 50 credits pay for a crush swipe; without them the
 * store opens for that user.
 */
public final class ItemClickListener implements View.OnClickListener {
    public static final int CRUSH_CREDITS = 50;

    public final Object owner;
    public final ParseObject item;
    public final int kind;

    public ItemClickListener(Object owner, ParseObject item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                LikedYouAdapter.LikedYouViewHolder holder = (LikedYouAdapter.LikedYouViewHolder) owner;
                Encounter encounter = (Encounter) item;
                encounter.setSeen(true);
                encounter.saveInBackground();
                holder.panel.setVisibility(View.GONE);
                holder.dislikedPanel.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                CardStackFragment fragment = (CardStackFragment) owner;
                User user = (User) item;
                if (fragment.crushDialog != null && fragment.crushDialog.isShowing()) {
                    fragment.crushDialog.dismiss();
                }
                if (fragment.currentUser.getCredit() >= CRUSH_CREDITS) {
                    fragment.currentUser.removeCredits(CRUSH_CREDITS);
                    fragment.currentUser.saveInBackground();
                    fragment.isCrush = true;
                    fragment.isCrushFromAd = false;
                    fragment.swipeTopCard(true);
                } else {
                    android.content.Intent intent = new android.content.Intent(fragment.getActivity(), PaymentsActivity.class);
                    intent.putExtra("PAYMENT_TYPE", "ENCOUNTERS_ADS");
                    intent.putExtra("CRUSH_USER", user);
                    fragment.startActivity(intent);
                }
            }
        }
    }
}
