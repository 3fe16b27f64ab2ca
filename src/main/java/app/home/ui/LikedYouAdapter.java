/*
 * Shows the users who liked the current user, each row with a photo, a name, an optional age, and
 * like and dislike buttons. Each bind resets the row to its default panel state, fills it from the
 * encounter's sending user, and gives both buttons new listeners that receive the holder and the
 * encounter. The list is kept by reference, so its current contents decide the row count and the
 * bound data.
 */
package app.home.ui;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.AppUtils;

import app.model.Encounter;

import dating.inmessage.net.R;

import java.util.List;

public class LikedYouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each Encounter's fromUser is the person shown in the row.
     */
    public List<Encounter> items;

    public class LikedYouViewHolder extends RecyclerView.ViewHolder {
        public TextView nameAndAge;
        public ImageView photo;
        public RelativeLayout panel;
        public ImageView likeButton;
        public ImageView dislikeButton;
        /**
         * The liked and disliked panels start hidden on every bind; the button listeners receive
         * the holder that owns them.
         */
        public RelativeLayout likedPanel;
        public RelativeLayout dislikedPanel;

        public LikedYouViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.profilePhoto);
            nameAndAge = view.findViewById(R.id.nameAndAge);
            dislikeButton = view.findViewById(R.id.dislikeBtn);
            likeButton = view.findViewById(R.id.likeBtn);
            likedPanel = view.findViewById(R.id.liked);
            dislikedPanel = view.findViewById(R.id.disliked);
            panel = view.findViewById(R.id.panel);
        }
    }

    public LikedYouAdapter(List<Encounter> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates LikedYouViewHolder instances.
        final LikedYouViewHolder likedYouViewHolder = (LikedYouViewHolder) holder;
        final Encounter encounter = this.items.get(position);
        // Rows are reused by RecyclerView. Resetting both result panels to hidden and the main
        // panel to visible stops a reused row from keeping the state of an earlier item.
        likedYouViewHolder.likedPanel.setVisibility(View.GONE);
        likedYouViewHolder.dislikedPanel.setVisibility(View.GONE);
        likedYouViewHolder.panel.setVisibility(View.VISIBLE);
        AppUtils.loadAvatar(encounter.getFromUser(), likedYouViewHolder.photo);
        // The age is added only when a birthday exists. For example, a first name with an age of
        // 27 shows as "name, 27"; with no birthday, only the first name is shown.
        if (encounter.getFromUser().getBirthday() != null) {
            likedYouViewHolder.nameAndAge.setText(String.format("%s, %s", encounter.getFromUser().getFirstName(),
                    AppUtils.getAge(encounter.getFromUser().getBirthday())));
        } else {
            likedYouViewHolder.nameAndAge.setText(encounter.getFromUser().getFirstName());
        }
        // The dislike button gets ItemClickListener variant 0 with this holder and encounter, so
        // it can reach this row's views.
        likedYouViewHolder.dislikeButton.setOnClickListener(new ItemClickListener(likedYouViewHolder, encounter, 0));
        // The like button gets LikeClickListener with the same holder and encounter.
        likedYouViewHolder.likeButton.setOnClickListener(new LikeClickListener(likedYouViewHolder, encounter));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LikedYouViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_liked_you, viewGroup, false));
    }
}
