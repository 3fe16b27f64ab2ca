/*
 * Shows a list of users, each row with an avatar and a display name. Tapping a row opens that
 * user's profile through ClickHandler variant 0, which reads this adapter's activity field. The
 * adapter keeps the list reference it is given and does not copy it, so the row count and the
 * bound users follow whatever that list holds at bind time.
 */
package app.home.ui;

import android.view.LayoutInflater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.AppUtils;

import app.model.User;

import dating.inmessage.net.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BlockedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by ClickHandler when a row is tapped, as the context for opening the profile.
     */
    public Activity activity;
    public List<User> users;

    public class BlockedUserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public LinearLayout blockedUsers;
        public TextView name;

        public BlockedUserViewHolder(View view) {
            super(view);
            // The clickable row container: the click listener goes on it, so a tap anywhere on the
            // row opens the profile.
            blockedUsers = view.findViewById(R.id.blocked_users);
            avatar = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
        }
    }

    public BlockedUsersAdapter(Activity activity, List<User> list) {
        // Stored as given, so changes the caller makes to this list show up at the next bind or
        // count.
        this.users = list;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BlockedUserViewHolder
        // instances.
        BlockedUserViewHolder blockedUserViewHolder = (BlockedUserViewHolder) holder;
        User user = this.users.get(position);
        AppUtils.loadAvatar(user, blockedUserViewHolder.avatar);
        blockedUserViewHolder.name.setText(user.getDisplayName());
        // Variant 0 casts the owner back to this adapter and the item to User. A new listener is
        // set on every bind, so a recycled row opens the user now bound to it and not the previous
        // one.
        blockedUserViewHolder.blockedUsers.setOnClickListener(new ClickHandler(this, user, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout parameters resolve.
        return new BlockedUserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_blocked, viewGroup, false));
    }
}
