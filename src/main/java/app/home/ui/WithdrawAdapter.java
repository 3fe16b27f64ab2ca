/*
 * Lists withdraw and credit records, each with an icon, amount text, currency label, credit count
 * and a status line with a formatted date. Each value comes from the record by key. The type
 * decides the icon and wording, tokens and credits give the numbers, and a string field gives the
 * payout method text. The completed flag picks between the completed and pending wording.
 */
package app.home.ui;

import android.view.LayoutInflater;

import app.component.DateFormatter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.WithdrawRecord;
import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<WithdrawRecord> items;

    public WithdrawAdapter(Activity activity, List<WithdrawRecord> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithdrawViewHolder viewHolder = (WithdrawViewHolder) holder;
        WithdrawRecord item = this.items.get(position);
        // Only the type "withdraw" gets the withdraw icon and wording. Any other type value is
        // shown as a credit record.
        Glide.with(Application.getInstance().getApplicationContext()).load(item.getString("type").equals("withdraw") ? R.drawable.ic_paypal : R.drawable.ic_credits_small_heart).into(viewHolder.avatarView);
        if (item.getString("type").equals("withdraw")) {
            // The tokens value fills the withdraw_money format, so 20 tokens appear in that
            // string's placeholder. The method text is made visible here because a recycled holder
            // may have hidden it in the else branch.
            viewHolder.tokensText.setText(String.format(this.activity.getString(R.string.withdraw_money), item.getInt("tokens")));
            viewHolder.currencyText.setText(this.activity.getString(R.string.us_dollar));
            viewHolder.withdrawMethodText.setText(item.getString("paypal"));
            viewHolder.withdrawMethodText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tokensText.setText(String.format(this.activity.getString(R.string.withdraw_credits), item.getInt("tokens")));
            viewHolder.currencyText.setText(this.activity.getString(R.string.credits));
            // Hidden for credit rows, and the withdraw branch makes it visible again, so recycled
            // rows stay correct either way.
            viewHolder.withdrawMethodText.setVisibility(View.GONE);
        }
        // getNumber returns a Number, so String.valueOf prints it as stored, for example 150 or
        // 150.5.
        viewHolder.creditText.setText(String.valueOf(item.getNumber("credits")));
        // Completed records show when they were last updated, and pending ones show when they were
        // created. DateFormatter receives the time in milliseconds from Date.getTime.
        if (item.getBoolean("completed")) {
            viewHolder.dateText.setText(String.format(this.activity.getString(R.string.withdraw_completed), DateFormatter.format(item.getUpdatedAt().getTime())));
        } else {
            viewHolder.dateText.setText(String.format(this.activity.getString(R.string.withdraw_pending), DateFormatter.format(item.getCreatedAt().getTime())));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw, parent, false));
    }

    public static class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView creditText;
        public TextView currencyText;
        public TextView dateText;
        public TextView tokensText;
        public TextView withdrawMethodText;

        public WithdrawViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
            this.tokensText = itemView.findViewById(R.id.tokens);
            this.dateText = itemView.findViewById(R.id.date);
            this.creditText = itemView.findViewById(R.id.credit);
            this.currencyText = itemView.findViewById(R.id.currency);
            this.withdrawMethodText = itemView.findViewById(R.id.withdraw_method);
        }
    }
}
