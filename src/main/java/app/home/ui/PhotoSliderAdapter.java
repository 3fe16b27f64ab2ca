/*
 * Pager-style adapter that shows one remote ParseFile image per page. Each bind shows the page's
 * progress bar and starts a Glide load of the file's URL into a PhotoSliderTarget, which draws the
 * image and hides the bar. It also sets a ScreenClickListener of kind 0 on the image.
 */
package app.home.ui;

import android.view.LayoutInflater;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.parse.ParseFile;

import dating.inmessage.net.R;

import java.util.List;
import java.util.Objects;

public class PhotoSliderAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<ParseFile> photos;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public PhotoSliderAdapter(Activity activity, List<ParseFile> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_viewer, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

        viewHolder.progress.setVisibility(View.VISIBLE);

        // getUrl is called on the file at this position, so photos must not contain null entries.
        final ParseFile d = this.photos.get(position);

        Activity activity = this.activity;
        // If the adapter was built with a null activity, this throws NullPointerException with
        // this message, and the load never starts.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");

        // disallowHardwareConfig keeps the bitmap in a software config, so it can be drawn where
        // hardware bitmaps are not allowed.
        RequestBuilder<Drawable> request = Glide.with(activity).load(d.getUrl()).disallowHardwareConfig();
        request.into(new PhotoSliderTarget(this, viewHolder));

        viewHolder.image.setOnClickListener(new ScreenClickListener(this, 0));

    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }


    /**
     * Static holder whose fields are filled once per inflated page.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ProgressBar progress;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image_slider);
            this.progress = itemView.findViewById(R.id.progress_bar);
        }
    }

}
