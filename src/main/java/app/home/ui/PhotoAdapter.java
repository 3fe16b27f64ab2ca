/*
 * Shows a user's photo files as rounded images, each loaded from its URL through Glide with a
 * light highlight color as placeholder and error image. It marks the photo at the current user's
 * avatar position. A tap opens the photo gallery at the tapped position through
 * PhotoClickListener, which reads the adapter's activity and user.
 */
package app.home.ui;

import android.view.LayoutInflater;

import app.component.ColorResources;
import app.model.User;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.parse.ParseFile;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.modules.circularimageview.RoundedImage;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public List<ParseFile> photos;
    public Activity activity;
    public User user;

    public PhotoAdapter(Activity activity, List<ParseFile> photos, User user) {
        this.photos = photos;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(final app.home.ui.PhotoAdapter.PhotoViewHolder holder, final int position) {
        final String url = photos.get(position).getUrl();
        final RoundedImage imageView = holder.photoView;

        // The same color drawable serves as placeholder and error image, and as the whole image
        // when the URL is empty.
        ColorDrawable color = new ColorDrawable(ColorResources.getColor(R.color.highlight_light_ripple));

        if (!url.isEmpty()) {


            // Glide is bound to the application context, so these loads follow the application's
            // lifecycle rather than the activity's.
            Glide.with(Application.getInstance().getApplicationContext())
                    .asDrawable()
                    .load(url)
                    .placeholder(color)
                    .centerCrop()
                    .error(color)
                    .into(imageView);
        } else {
            Glide.with(Application.getInstance().getApplicationContext())
                    .load(color)
                    .into(imageView);
        }
        // Compares against the signed-in user's avatar position, not the adapter's user field. If
        // that position is 0, only the first photo shows the indicator, and every other row hides
        // it.
        if (position == User.getCurrent().getAvatarPosition()) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
        }
        // Each bind makes a new listener that captures this row's position for the gallery.
        holder.photoView.setOnClickListener(new PhotoClickListener(this, position));

    }

    @Override
    public app.home.ui.PhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_profile_photo, parent, false);
        app.home.ui.PhotoAdapter.PhotoViewHolder photoViewHolder = new app.home.ui.PhotoAdapter.PhotoViewHolder(v);
        return photoViewHolder;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public RoundedImage photoView;
        public View selectedIndicator;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            selectedIndicator = itemView.findViewById(R.id.photo_photoSelected);
            photoView = itemView.findViewById(R.id.photo_photo);
        }
    }

}
