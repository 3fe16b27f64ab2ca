/*
 * Binds a list of User profiles to encounter cards in a RecyclerView owned by a CardStackFragment.
 * onCreateViewHolder inflates item_encounters into an EncounterViewHolder. onBindViewHolder fills
 * in the photo, the name with age and the location, then attaches a new listener to each of the
 * four controls. Those listeners receive this adapter and reach the fragment through its public
 * field, so their swipes and gallery calls act on the fragment that owns the card stack.
 */
package app.home.ui;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.AppUtils;
import app.model.User;
import dating.inmessage.net.R;
import home.callback.CardStackFragment;

import java.util.List;

public class EncountersAdapter extends RecyclerView.Adapter {
    /**
     * Used as given, and read directly by getItemCount and onBindViewHolder, so changes to it only
     * show after the adapter is notified.
     */
    public List<User> items;
    public CardStackFragment fragment;

    public EncountersAdapter(List<User> items, CardStackFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EncounterViewHolder viewHolder = (EncounterViewHolder) holder;
        User item = this.items.get(position);
        AppUtils.loadAvatar(item, viewHolder.photoView);
        // The age is added only when a birthday is set, giving "name, 27", for example. Otherwise
        // the display name stands alone.
        if (item.getBirthday() != null) {
            viewHolder.nameAgeText.setText(String.format("%s, %s", item.getDisplayName(), AppUtils.getAge(item.getBirthday())));
        } else {
            viewHolder.nameAgeText.setText(item.getDisplayName());
        }
        viewHolder.locationText.setText(AppUtils.getLocationText(item));
        // Listeners are created again on every bind, so after a holder is recycled each one refers
        // to the user now at this position.
        viewHolder.photoView.setOnClickListener(new EncounterClickListener(this, item, 0));
        viewHolder.likeButton.setOnClickListener(new MultiActionClickListener(this, 0));
        viewHolder.crushButton.setOnClickListener(new ClickHandler(this, item, 1));
        viewHolder.dislikeButton.setOnClickListener(new OptionClickListener(this, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EncounterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_encounters, parent, false));
    }

    public class EncounterViewHolder extends RecyclerView.ViewHolder {
        public ImageView crushButton;
        public ImageView dislikeButton;
        public ImageView likeButton;
        public TextView locationText;
        public TextView nameAgeText;
        public ImageView photoView;

        public EncounterViewHolder(View itemView) {
            super(itemView);
            this.photoView = itemView.findViewById(R.id.profilePhoto);
            this.nameAgeText = itemView.findViewById(R.id.nameAndAge);
            this.locationText = itemView.findViewById(R.id.location);
            this.dislikeButton = itemView.findViewById(R.id.dislikeBtn);
            this.crushButton = itemView.findViewById(R.id.crushBtn);
            this.likeButton = itemView.findViewById(R.id.likeBtn);
        }
    }
}
