/*
 * Shows a list of photo paths or URLs, loading each into its row with Glide. Rows fade in the
 * first time the list reaches a position beyond any reached before. That furthest position is kept
 * in a static field on AppUtils.
 */
package app.click;

import app.component.ColorResources;
import app.handlers.AppUtils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;

import java.util.List;

/**
 * Raw adapter; every holder passed to onBindViewHolder is cast to PhotoViewHolder.
 */
public class PhotoListAdapter extends RecyclerView.Adapter {

    /**
     * Held as given and not copied; changes need an adapter notify.
     */
    public List<String> photos;

    public PhotoListAdapter(List<String> photos) {
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        String file = photos.get(pos);

        View view = holder.itemView;
        // only animate items beyond the furthest position animated so far
        if (pos > AppUtils.lastAnimatedPosition) {
            // lastAnimatedPosition is static on AppUtils, so binding 0 to 5 animates each row
            // once, and rebinding row 3 later does not. A higher value left by other code
            // suppresses these animations.
            view.startAnimation(AnimationUtils.loadAnimation(Application.getInstance(), android.R.anim.fade_in));
            AppUtils.lastAnimatedPosition = pos;
        }

        Drawable defaultDrawable = new ColorDrawable(ColorResources.getColor(R.color.white_alpha_15));

        // The string is passed straight to Glide, and the same translucent drawable shows while
        // loading and on failure.
        Glide.with(Application.getInstance().getApplicationContext())
                .load(file)
                .placeholder(defaultDrawable)
                .centerCrop()
                .dontAnimate()
                .disallowHardwareConfig()
                .error(defaultDrawable)
                .into(photoHolder.photo);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_list_item, parent, false);
        return new PhotoViewHolder(view);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;

        public PhotoViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.photo);
        }

    }

}
