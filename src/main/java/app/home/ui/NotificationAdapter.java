/*
 * Binds live-stream messages to list rows in three layouts, chosen from each message's messageType
 * string. COMMENT rows show the author's name and text. FOLLOW and GIFT rows show a system
 * sentence whose wording depends on whether the current user is the author. GIFT rows also play
 * the gift's animation from its URL. getItemViewType and onBindViewHolder read the same field, so
 * a type added to one switch needs a matching case in the other.
 */
package app.home.ui;

import android.view.LayoutInflater;

import app.component.ObjectIdChecker;
import app.handlers.AppUtils;
import app.model.Gift;
import app.model.LiveMessage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import dating.inmessage.net.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    public List<LiveMessage> items;
    public Activity activity;

    public NotificationAdapter(Activity activity, List<LiveMessage> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        String itemType;
        // Any type other than COMMENT or FOLLOW, GIFT included, maps to 2. onCreateViewHolder
        // therefore only ever sees 0, 1 or 2.
        itemType = items.get(position).getString("messageType");
        // Switching on a null String throws NullPointerException, and asserts don't run by default
        // on Android, so every message needs a messageType.
        assert itemType != null;

        switch (itemType) {

            case "COMMENT":
                return 0;

            case "FOLLOW":
                return 1;

            default:
                return 2;

        }

    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        LiveMessage item = items.get(position);
        AppUtils.loadAvatar(item.getAuthor(), holder.avatarView);
        String itemType;
        itemType = item.getString("messageType");
        assert itemType != null;

        switch (itemType) {

            case "COMMENT":
                //set texts
                holder.nameView.setText(item.getAuthor().getFirstName());
                holder.messageView.setText(item.getString("message"));


                break;

            case "FOLLOW":
                // When the current user wrote the message, the second-person string is used with
                // only the streamer's first name. Otherwise the string takes both the author's and
                // the streamer's names.
                if (ObjectIdChecker.isCurrentUser(item.getAuthorId())) {
                    holder.systemMessageView.setText(String.format(activity.getString(R.string.live_you_followed_user), item.getLiveStream().getAuthor().getFirstName()));
                } else {
                    holder.systemMessageView.setText(String.format(activity.getString(R.string.live_user_followed_user), item.getAuthor().getFirstName(), item.getLiveStream().getAuthor().getFirstName()));
                }


                break;

            case "GIFT":
                // Holders are recycled, so a gift without a file cancels any running animation and
                // clears the drawable left over from a previous row.
                if (((Gift) item.getParseObject("giftLive")).getFile() != null) {
                    holder.giftView.setAnimationFromUrl(((Gift) item.getParseObject("giftLive")).getFile().getUrl());
                    // Plays the animation at 80 percent of normal speed.
                    holder.giftView.setSpeed(0.8f);
                } else {
                    holder.giftView.cancelAnimation();
                    holder.giftView.setImageDrawable(null);
                }
                //set texts
                if (ObjectIdChecker.isCurrentUser(item.getAuthorId())) {
                    holder.systemMessageView.setText(String.format(activity.getString(R.string.live_you_sent_gift_user), item.getLiveStream().getAuthor().getFirstName()));
                } else {
                    holder.systemMessageView.setText(String.format(activity.getString(R.string.live_user_sent_gift_user), item.getAuthor().getFirstName(), item.getLiveStream().getAuthor().getFirstName()));
                }

                break;

        }


        // Set for every row whatever its type; a message of any type other than the three cases
        // gets only the avatar and this listener.
        holder.avatarView.setOnClickListener(new FilterClickListener(this, item, 0));
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // vh would stay null only for a view type outside 0 to 2, which getItemViewType never
        // returns.
        NotificationViewHolder vh = null;
        View v;
        switch (viewType) {

            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream_message_regular, parent, false);
                vh = new NotificationViewHolder(v);
                break;

            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream_system_message_with_avatar, parent, false);
                vh = new NotificationViewHolder(v);
                break;

            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream_gift_message, parent, false);
                vh = new NotificationViewHolder(v);
                break;

        }
        return vh;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameView;
        public TextView messageView;
        public TextView systemMessageView;
        public LottieAnimationView giftView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for ids missing from the inflated layout. onBindViewHolder
            // uses nameView and messageView only for COMMENT, systemMessageView for FOLLOW and
            // GIFT, and giftView only for GIFT.
            avatarView = itemView.findViewById(R.id.userImageView);
            nameView = itemView.findViewById(R.id.displayName);
            messageView = itemView.findViewById(R.id.displayMessage);
            systemMessageView = itemView.findViewById(R.id.systemMessage);
            giftView = itemView.findViewById(R.id.giftImageView);

        }
    }

}
