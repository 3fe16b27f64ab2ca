/*
 * Binds a list of live streams from followed users into rows showing the author's photo, first
 * name and live viewer count, plus a follow button. Each bind records the shown stream on the
 * holder before it starts Follow.checkFollow. FollowStateCallback checks that record later, so
 * replies that arrive after the row is recycled are ignored. Taps on the photo go to
 * ListActionListener and taps on the follow button go to EncounterClickListener, both built with
 * kind 1.
 */
package app.home.ui;

import android.view.LayoutInflater;

import app.component.ColorResources;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.parse.ParseFile;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.modules.circularimageview.RoundedImage;

import app.handlers.AppUtils;
import app.model.Follow;
import app.model.Streaming;
import app.model.User;

import java.util.List;

public class FollowingLiveAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<Streaming> items;

    public FollowingLiveAdapter(Activity activity, List<Streaming> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        FollowingViewHolder holder = (FollowingViewHolder) vh;
        final Streaming item = this.items.get(i);

        final User user = item.getAuthor();

        holder.userPhoto.setRoundedRadius(20);

        // A new gray drawable made from the highlight ripple colour is created on each bind. It
        // serves as the placeholder, the error image and the no-photo image.
        ColorDrawable gray = new ColorDrawable(ColorResources.getColor(R.color.highlight_light_ripple));

        // A remote image is loaded only when the author has at least one photo.
        // AppUtils.getPhotoIndex picks which photo to use from the photo count and the avatar
        // position.
        if (user.getPhotos() != null && user.getPhotos().size() > 0) {
            Glide.with(Application.getInstance().getApplicationContext()).load(((ParseFile) user.getPhotos().get(AppUtils.getPhotoIndex(user.getPhotos().size(),
                            user.getAvatarPosition()))).getUrl())
                    .placeholder(gray)
                    .centerCrop()
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .error(gray)
                    .into(holder.userPhoto);

        } else {
            // Without photos the row still gets a Glide load of plain gray, so a recycled row does
            // not keep the previous author's picture.
            Glide.with(Application.getInstance().getApplicationContext()).load(gray).into(holder.userPhoto);
        }

        holder.userName.setText(item.getAuthor().getFirstName());
        // The live view count is shown as its decimal string.
        holder.viewersCount.setText(String.valueOf(item.getViewsLive()));

        // The follow check replies later and sets the follow button on this holder, unless the
        // holder shows another stream by then.
        holder.item = item;
        Follow.checkFollow(item.getAuthor(), new FollowStateCallback(this, holder, item));

        holder.userPhoto.setOnClickListener(new ListActionListener(this, item, 1));
        holder.favouriteButton.setOnClickListener(new EncounterClickListener(holder, item, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_live_broadcast_following_user, parent, false);
        return new FollowingViewHolder(itemView);
    }

    /**
     * Row views are looked up once per inflated row. The item field is rewritten on every bind,
     * and pending follow callbacks check it.
     */
    public class FollowingViewHolder extends RecyclerView.ViewHolder {

        public RoundedImage userPhoto;
        public TextView userName;
        public TextView viewersCount;
        public ImageView favouriteButton;
        /** The stream this holder shows now. */
        public Streaming item;

        public FollowingViewHolder(View itemView) {
            super(itemView);

            userPhoto = (RoundedImage) itemView.findViewById(R.id.liveBroadcastItem_userPhoto);
            userName = itemView.findViewById(R.id.liveBroadcastItem_userName);
            viewersCount = itemView.findViewById(R.id.liveBroadcastItem_viewersCount);
            favouriteButton = itemView.findViewById(R.id.liveBroadcastItem_favouriteButton);

            ImageView goalIcon = itemView.findViewById(R.id.goalIcon);
        }

    }
}
