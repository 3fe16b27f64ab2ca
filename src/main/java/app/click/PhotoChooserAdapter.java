/*
 * Fills a photo chooser list from ChatPayload items, with a camera tile, a gallery tile and photo
 * tiles. The view type comes from both the position and the item's type string. That type picks
 * the layout when a row is created and the click listener when it is bound. Photo tiles load their
 * image with Glide, using the item's type string as the source.
 */
package app.click;

import app.component.ColorResources;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;

import app.data.ChatPayload;

import app.home.ui.ListActionListener;
import app.home.ui.ScreenClickListener;

import java.util.ArrayList;

/**
 * Raw adapter type; every holder is cast to ChooserViewHolder when bound.
 */
public class PhotoChooserAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * The list is held as given, so whoever changes it must notify the adapter.
     */
    public ArrayList<ChatPayload> items;

    public PhotoChooserAdapter(Activity activity, ArrayList<ChatPayload> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 with type "camera" gives 0, and only position 1 with "gallery" gives 1.
        // Anything else gives 2, so "gallery" at position 0 is drawn as a photo.
        ChatPayload item = items.get(position);
        if (position == 0 && item.getType().equals("camera"))
            return 0;
        else if (position == 1 && item.getType().equals("gallery"))
            return 1;
        else
            return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        ChooserViewHolder chooserHolder = (ChooserViewHolder) holder;
        final ChatPayload item = items.get(pos);
        // A translucent white drawable serves as both the placeholder and the error image.
        Drawable defaultDrawable = new ColorDrawable(ColorResources.getColor(R.color.white_alpha_15));

        switch (getItemViewType(pos)) {
            case 0:
                chooserHolder.layout.setOnClickListener(
                        new ProfileClickListener(this, 0));
                break;
            case 1:
                chooserHolder.layout.setOnClickListener(
                        new ScreenClickListener(this, 1));
                break;
            case 2:
                chooserHolder.layout.setOnClickListener(
                        new ListActionListener(this, item, 2));
                // The type string is the load source, and the application context keeps the
                // request independent of the activity.
                Glide.with(Application.getInstance().getApplicationContext())
                        .load(item.getType())
                        .placeholder(defaultDrawable)
                        .centerCrop()
                        .dontAnimate()
                        .disallowHardwareConfig()
                        .error(defaultDrawable)
                        .into(chooserHolder.photo);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0, 1 or 2, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case 0:
                // All three layouts share one holder, so each needs a layout_photo_item view for
                // the click listener; only the chat photo layout's photo view is loaded into.
                view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_camera_item, parent, false);
                viewHolder = new ChooserViewHolder(view);
                break;
            case 1:
                view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_gallery_item, parent, false);
                viewHolder = new ChooserViewHolder(view);
                break;
            case 2:
                view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_item_chat, parent, false);
                viewHolder = new ChooserViewHolder(view);
                break;
        }
        return viewHolder;
    }

    public static class ChooserViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView photo;


        public ChooserViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout_photo_item);
            photo = view.findViewById(R.id.photo);
        }

    }

}
