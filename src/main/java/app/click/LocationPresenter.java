/*
 * Lists place suggestions as one text row each, showing PlaceInfo.fullText. On every bind the
 * row's text gets a listener built from this adapter, the PlaceInfo just bound and the kind 1, so
 * the click handler reaches both the list and the chosen place.
 */
package app.click;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.PlaceInfo;
import app.home.ui.ProfileActionListener;
import dating.inmessage.net.R;

/**
 * The place suggestions of the manual location screen, one row per PlaceInfo; a tap fetches the
 * place (ProfileActionListener kind 1).
 */
public class LocationPresenter extends RecyclerView.Adapter<LocationPresenter.PlaceViewHolder> {
    public Activity activity;
    /**
     * The list is public and is used as given; whoever changes it must notify the adapter so
     * getItemCount and the bound rows stay in step.
     */
    public List<PlaceInfo> places;

    public LocationPresenter(Activity activity, List<PlaceInfo> places) {
        this.activity = activity;
        this.places = places;
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.glue1_item_place, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        PlaceInfo place = places.get(position);
        holder.text.setText(place.fullText);
        // A new listener per bind keeps a recycled row from acting on the place it showed earlier.
        holder.text.setOnClickListener(new ProfileActionListener(this, place, 1));
    }

    public static class PlaceViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.glue1_place_text);
        }
    }
}
