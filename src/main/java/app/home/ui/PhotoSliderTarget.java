/*
 * Glide target that receives the loaded photo for one slider page. It passes the drawable to a
 * second Glide request into the page's ImageView, then hides the progress bar. When Glide clears
 * this target, the bar is also hidden and the image is left as it is.
 */
package app.home.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

public class PhotoSliderTarget extends CustomTarget<Drawable> {

    public final PhotoSliderAdapter adapter;
    public final PhotoSliderAdapter.PhotoViewHolder holder;

    public PhotoSliderTarget(PhotoSliderAdapter adapter, PhotoSliderAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

        this.holder.progress.setVisibility(View.GONE);

    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
        final Drawable d = (Drawable) resource;

        Activity activity = this.adapter.activity;
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");

        // The second request targets the ImageView itself, so Glide ties the image to that view
        // and replaces it when the view gets a new load.
        Glide.with(activity)
                .load(d)
                .disallowHardwareConfig().into(this.holder.image);

        this.holder.progress.setVisibility(View.GONE);
    }
}
