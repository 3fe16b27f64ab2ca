/*
 * Shows a list of billing SKUs, one row each with title and price, and colours the row at the
 * static selectedPosition with the primary colour and every other row white. The owner given to
 * the adapter is passed to each holder it inflates. Each holder keeps the SkuDetails it was last
 * bound to, so the click listener set on its row can reach that product. Building a new adapter
 * puts the selection back on the first row.
 */
package app.click;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import dating.inmessage.net.R;

/**
 * The product (SKU) list of PaymentsActivity: one row per SkuDetails with title and price. A tap
 * selects the row (ActionClickListener2 kind 0), which is then highlighted.
 */
public class ConnectionsAdapter extends RecyclerView.Adapter<ConnectionsAdapter.ConnectionViewHolder> {

    /** Position of the selected row; the screen selects the first SKU by default. */
    public static int selectedPosition = 0;

    public final Activity activity;
    public final ConnectionViewHolder.ConnectionOwner owner;
    public final List<SkuDetails> skus;

    public ConnectionsAdapter(Activity activity, ConnectionViewHolder.ConnectionOwner owner, List<SkuDetails> skus) {
        this.activity = activity;
        this.owner = owner;
        this.skus = skus;
        // selectedPosition is static and so shared by every instance; resetting it here keeps a
        // selection left by an earlier list, such as 3 from a list of five, from pointing past the
        // end of a new list of two.
        selectedPosition = 0;
    }

    @Override
    public int getItemCount() {
        return skus.size();
    }

    @Override
    public ConnectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.glue2_item_sku, parent, false);
        return new ConnectionViewHolder(view, owner);
    }

    @Override
    public void onBindViewHolder(ConnectionViewHolder holder, int position) {
        SkuDetails sku = skus.get(position);
        holder.sku = sku;
        holder.titleText.setText(sku.getTitle());
        holder.priceText.setText(sku.getPrice());
        // Example: with selectedPosition 1, rows 0 and 2 are white and row 1 gets the primary
        // colour; a row's colour changes only when it is bound again.
        boolean selected = position == selectedPosition;
        holder.itemView.setBackgroundColor(selected
                ? ContextCompat.getColor(activity, R.color.colorPrimary)
                : ContextCompat.getColor(activity, R.color.white));
        // A new listener on each bind ties the click to this holder, whose sku field was set
        // above, so a recycled row never acts on the product it showed before.
        holder.itemView.setOnClickListener(new ActionClickListener2(holder, 0));
    }

    public static class ConnectionViewHolder extends RecyclerView.ViewHolder {

        /** The screen that owns the list and takes the selected SKU. */
        public interface ConnectionOwner {
        }

        public final ConnectionOwner owner;
        /**
         * Not final, because a recycled holder is bound to different positions over time.
         */
        public SkuDetails sku;
        public final TextView titleText, priceText;

        public ConnectionViewHolder(View itemView, ConnectionOwner owner) {
            super(itemView);
            this.owner = owner;
            titleText = itemView.findViewById(R.id.glue2_sku_title);
            priceText = itemView.findViewById(R.id.glue2_sku_price);
        }
    }
}
