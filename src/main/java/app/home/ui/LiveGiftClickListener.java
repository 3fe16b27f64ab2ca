/*
 * Sends the given gift through the adapter's activity when a gift row is tapped. That activity
 * must be a LiveStreamingActivity, or the cast fails.
 */
package app.home.ui;

import android.view.View;

import app.model.Gift;
import dating.inmessage.net.home.live.LiveStreamingActivity;

public final class LiveGiftClickListener implements View.OnClickListener {
    public final LiveGiftAdapter adapter;
    public final Gift gift;

    @Override
    public final void onClick(View view) {
        ((LiveStreamingActivity) this.adapter.activity).sendGift(this.gift);
    }

    public LiveGiftClickListener(LiveGiftAdapter adapter, Gift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }
}
