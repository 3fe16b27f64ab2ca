/*
 * Shows spotlight users as rounded photo tiles, with an add button on the current user's own tile
 * while no visits boost is running. Photos load through Glide using the application context, with
 * a light ripple color as both placeholder and error image. Tapping a tile goes to
 * ProfileActionListener action 0. That listener uses the same moreVisits test to choose between
 * opening the profile and opening a payments screen.
 */
package app.home.ui;

import android.view.LayoutInflater;

import app.component.ColorResources;
import app.component.ObjectIdChecker;
import app.handlers.AppUtils;
import app.model.User;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.parse.ParseFile;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.modules.circularimageview.RoundedImage;

import java.util.Date;
import java.util.List;

public class SpotlightUsersAdapter extends RecyclerView.Adapter<SpotlightUsersAdapter.SpotlightUsersViewHolder> {
    /**
     * Stored as given, without copying; getItemCount and binding read the caller's list directly.
     */
    public List<User> items;
    public Activity activity;

    public SpotlightUsersAdapter(Activity activity, List<User> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SpotlightUsersViewHolder holder, int position) {
        final User user = items.get(position);
        // A fresh color placeholder is built on each bind and used both while the photo loads and
        // if loading fails.
        ColorDrawable colorPlaceHolder = new ColorDrawable(ColorResources.getColor(R.color.highlight_light_ripple));

        // AppUtils.getPhotoIndex turns the photo count and avatar position into a list index, and
        // that file's URL is loaded center-cropped.
        if (user.getPhotos() != null && user.getPhotos().size() > 0) {
            Glide.with(Application.getInstance().getApplicationContext())
                    .load(((ParseFile) user.getPhotos().get(
                            AppUtils.getPhotoIndex(
                                    user.getPhotos().size(),
                                    user.getAvatarPosition())
                            ))
                            .getUrl()
                    )
                    .placeholder(colorPlaceHolder)
                    .centerCrop()
                    .error(colorPlaceHolder)
                    .into(holder.photo);
        } else {
            // With a null or empty photo list, the tile shows only the placeholder color.
            Glide.with(Application.getInstance().getApplicationContext())
                    .load(colorPlaceHolder)
                    .into(holder.photo);
        }

        // The add button is offered only on the current user's own tile without an active boost
        if (ObjectIdChecker.isCurrentUser(user.getObjectId())) {
            // A moreVisits value after now means the boost is active, so the button is hidden; a
            // null or past value shows it.
            if (user.getMoreVisits() != null && new Date().before(user.getMoreVisits())) {
                holder.addButton.setVisibility(View.GONE);
            } else {
                holder.addButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.addButton.setVisibility(View.GONE);
        }

        // Code 0 makes the listener cast this adapter to SpotlightUsersAdapter and the item to
        // User.
        holder.photo.setOnClickListener(new ProfileActionListener(this, user, 0));
    }

    @Override
    public SpotlightUsersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView adds the tile itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spotlight_add_user_view, parent, false);
        return new SpotlightUsersViewHolder(view);
    }

    public class SpotlightUsersViewHolder extends RecyclerView.ViewHolder {
        public RoundedImage photo;
        public FrameLayout addButton;

        public SpotlightUsersViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.spotlightProfilePhoto);
            addButton = view.findViewById(R.id.add_btn);
        }
    }
}
