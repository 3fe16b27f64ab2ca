/*
 * Shows users from a paged Parse query with avatar, first name, a nearness badge or distance, and
 * an online status dot. QueryRecyclerAdapter runs the query built by the given factory and fills
 * the objects list that onBindViewHolder reads by position. This class only inflates and binds the
 * rows. Distance and status depend on both the current user's and the shown user's privacy flags,
 * read afresh on every bind.
 */
package app.home.ui;

import android.view.LayoutInflater;

import app.adapters.QueryRecyclerAdapter;
import app.config.AppConfig;
import app.handlers.AppUtils;
import app.model.User;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ui.widget.ParseQueryAdapter;

import dating.inmessage.net.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class NearbyUsersAdapter extends QueryRecyclerAdapter<User, NearbyUsersAdapter.NearbyViewHolder> {
    public Activity activity;

    public NearbyUsersAdapter(ParseQueryAdapter.QueryFactory<User> factory, boolean objectsPerPage, Activity activity) {
        // factory and objectsPerPage go straight to QueryRecyclerAdapter unchanged.
        super(factory, objectsPerPage);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(NearbyViewHolder holder, int position) {
        final User user = objects.get(position);
        AppUtils.loadAvatar(user, holder.avatar);
        holder.nameView.setText(user.getFirstName());

        // Very close users get a badge, users within 40 km show their distance
        if (user.getGeoPoint() != null && User.getCurrent().getGeoPoint() != null) {
            // Distance between the two geo points is in kilometres. 0 to 5 inclusive shows the
            // badge, above 5 up to 40 inclusive the text, and above 40 neither. For example, 5.0
            // km gets the badge and 5.01 km the text.
            if (user.getGeoPoint().distanceInKilometersTo(User.getCurrent().getGeoPoint()) <= 5.0) {
                holder.badgeIcon.setVisibility(View.VISIBLE);
                holder.distanceView.setVisibility(View.GONE);
            } else if (user.getGeoPoint().distanceInKilometersTo(User.getCurrent().getGeoPoint()) <= 40.0) {
                holder.badgeIcon.setVisibility(View.GONE);

                // The distance text appears only when isDistanceShown() returns true for both
                // users.
                if (User.getCurrent().isDistanceShown()) {
                    if (user.isDistanceShown()) {
                        holder.distanceView.setVisibility(View.VISIBLE);
                        // Locale.US keeps a dot as the decimal separator, and the value is rounded
                        // to two places, so 12.3456 km reads 12.35 km.
                        holder.distanceView.setText(
                                String.format(Locale.US, "%.2f km", user.getGeoPoint().distanceInKilometersTo(User.getCurrent().getGeoPoint()))
                        );
                    } else {
                        holder.distanceView.setVisibility(View.GONE);
                    }
                } else {
                    holder.distanceView.setVisibility(View.GONE);
                }
            } else {
                // Beyond 40 km both indicators are hidden.
                holder.distanceView.setVisibility(View.GONE);
                holder.badgeIcon.setVisibility(View.GONE);
            }
        } else {
            // Without both geo points no distance can be computed, so both indicators are hidden.
            holder.distanceView.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.GONE);
        }

        // Created anew on each bind, so the handler always carries the user now shown in this row.
        holder.avatar.setOnClickListener(new ClickHandler(this, user, 2));

        // Same status rules as the conversation list: both users must have isOnlineStatusShown()
        // true, and the OFFLINE check must come before the RECENT check.
        if (user.getLastOnline() != null) {
            if (User.getCurrent().isOnlineStatusShown()) {
                if (user.isOnlineStatusShown()) {
                    // Age is now minus lastOnline in milliseconds: past OFFLINE_LIMIT_MS hidden,
                    // past RECENT_LIMIT_MS orange, otherwise green.
                    if (System.currentTimeMillis() - user.getLastOnline().getTime() > AppConfig.OFFLINE_LIMIT_MS) {
                        holder.statusIcon.setVisibility(View.GONE);
                    } else if (System.currentTimeMillis() - user.getLastOnline().getTime() > AppConfig.RECENT_LIMIT_MS) {
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.color.orange_500);
                    } else {
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.color.green_500);
                    }
                } else {
                    holder.statusIcon.setVisibility(View.GONE);
                }
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public NearbyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView adds the item itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_users_near, parent, false);
        return new NearbyViewHolder(view);
    }

    /**
     * Static, because the holder needs nothing from the adapter, only the looked-up views.
     */
    public static class NearbyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView nameView;
        public ImageView badgeIcon;
        public TextView distanceView;
        public CircleImageView statusIcon;

        public NearbyViewHolder(View view) {
            super(view);
            LinearLayout rootLayout = view.findViewById(R.id.users_item_layout);
            avatar = view.findViewById(R.id.peopleNearby_personImage);
            nameView = view.findViewById(R.id.peopleNearby_personName);
            badgeIcon = view.findViewById(R.id.peopleNearby_personBadge);
            statusIcon = view.findViewById(R.id.peopleNearby_personStatus);
            distanceView = view.findViewById(R.id.peopleNearby_distance);
        }
    }
}
