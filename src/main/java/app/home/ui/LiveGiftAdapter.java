/*
 * Shows the gifts available in a live stream as rows, each with an animation and a credit price.
 * Every bound row loads its Lottie animation from the URL of the gift's file and gets a
 * LiveGiftClickListener. That listener casts the stored activity to LiveStreamingActivity to send
 * the gift, so the activity passed in must be one.
 */
package app.home.ui;

import android.view.LayoutInflater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.model.Gift;
import dating.inmessage.net.R;

import java.util.List;

public class LiveGiftAdapter extends RecyclerView.Adapter {
    /**
     * Typed as a plain Activity but cast to LiveStreamingActivity when a gift is tapped.
     */
    public Activity activity;
    public List<Gift> gifts;

    public class LiveGiftViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView iconView;
        public ConstraintLayout rootView;
        public TextView priceText;

        public LiveGiftViewHolder(View itemView) {
            super(itemView);
            this.rootView = (ConstraintLayout) itemView.findViewById(R.id.root_view);
            this.iconView = (LottieAnimationView) itemView.findViewById(R.id.itemLiveGift_iconImage);
            this.priceText = itemView.findViewById(R.id.itemLiveGift_priceText);
        }
    }

    public LiveGiftAdapter(Activity activity, List<Gift> gifts) {
        this.gifts = gifts;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveGiftViewHolder viewHolder = (LiveGiftViewHolder) holder;
        Gift gift = this.gifts.get(position);
        viewHolder.iconView.setAnimationFromUrl(gift.getFile().getUrl());
        // Plays the animation at 0.8 times its normal speed.
        viewHolder.iconView.setSpeed(0.8f);
        // The credit price is shown as a bare number, so 50 becomes "50".
        viewHolder.priceText.setText(String.valueOf(gift.getCredits()));
        viewHolder.rootView.setOnClickListener(new LiveGiftClickListener(this, gift));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveGiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_gift_large, parent, false));
    }
}
