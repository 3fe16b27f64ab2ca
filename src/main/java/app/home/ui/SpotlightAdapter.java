/*
 * Shows spotlight connections as round avatars of the other party, each with an unread dot, and
 * opens the chat on tap through ListActionListener action 0. The flag checked depends on
 * direction: read_sender when the current user sent the connection, read_receiver otherwise. These
 * are the same flags the click handler sets to true before it opens the chat.
 */
package app.home.ui;

import android.view.LayoutInflater;

import app.component.ObjectIdChecker;
import app.handlers.AppUtils;
import app.model.Connection;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dating.inmessage.net.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Handles spotlight connections list
 */
public class SpotlightAdapter extends RecyclerView.Adapter<SpotlightAdapter.SpotlightViewHolder> {
    /**
     * Stored as given; getItemCount and binding read it directly, and ListActionListener reads
     * activity from this adapter.
     */
    public List<Connection> items;
    public Activity activity;

    public SpotlightAdapter(Activity activity, List<Connection> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SpotlightViewHolder holder, int position) {
        final Connection item = items.get(position);
        // The other party is chosen the same way as in ListActionListener action 0. When
        // isBlockedByAdmin() is true for that user, the blocked placeholder replaces the avatar.
        if (ObjectIdChecker.isCurrentUser(item.getFromUser().getObjectId())) {
            if (item.getToUser().isBlockedByAdmin()) {
                item.getToUser();
                AppUtils.showBlockedAvatar(holder.avatar);
            } else {
                AppUtils.loadAvatar(item.getToUser(), holder.avatar);
            }

            // The dot shows while the flag is false or unset; once the click handler has saved
            // true and the row is rebound, it disappears.
            if (item.getBoolean("read_sender")) {
                holder.readIcon.setVisibility(View.GONE);
            } else {
                holder.readIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.getFromUser().isBlockedByAdmin()) {
                item.getToUser();
                AppUtils.showBlockedAvatar(holder.avatar);
            } else {
                AppUtils.loadAvatar(item.getFromUser(), holder.avatar);
            }

            // The receiver-side flag, used when the current user is the recipient.
            if (item.getBoolean("read_receiver")) {
                holder.readIcon.setVisibility(View.GONE);
            } else {
                holder.readIcon.setVisibility(View.VISIBLE);
            }
        }

        // Code 0 makes the listener cast this adapter to SpotlightAdapter and the item to
        // Connection.
        holder.avatar.setOnClickListener(new ListActionListener(this, item, 0));
    }

    @Override
    public SpotlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView adds the item itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.connection_spotlight_item, parent, false);
        return new SpotlightViewHolder(view);
    }

    public class SpotlightViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public ImageView readIcon;

        public SpotlightViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.image);
            readIcon = view.findViewById(R.id.read);
        }
    }
}
