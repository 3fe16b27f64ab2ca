/*
 * Binds a list of Connection records into conversation rows, choosing the text, avatar, badges and
 * icons by the record's type and, for messages, by its messageType. onCreateViewHolder inflates
 * one row layout, and ConversationViewHolder looks up its child views once. onBindViewHolder then
 * rewrites those views for each position, picking the other party (the user who is not current)
 * from fromUser and toUser the same way in each branch. Rows are recycled, so each branch sets the
 * visibility of the views it owns. The items list and activity are public fields read directly
 * during binding.
 */
package app.home.ui;

import android.view.LayoutInflater;

import app.component.DateFormatter;
import app.component.ObjectIdChecker;
import app.config.AppConfig;
import app.handlers.AppUtils;
import app.model.Connection;
import app.model.User;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dating.inmessage.net.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {
    /**
     * The constructor stores the caller's list as given, without copying, so getItemCount and
     * onBindViewHolder always read the caller's current contents.
     */
    public List<Connection> items;
    /**
     * Supplies the strings, colors and dimension values used while binding.
     */
    public Activity activity;

    public ConversationAdapter(Activity activity, List<Connection> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        // A null entry skips all binding, so the recycled row keeps whatever it showed last.
        final Connection connection = items.get(position);

        if (connection != null) {
            // A null type, or one other than MESSAGE, VISITOR or FAVORITE, matches no branch, so
            // for it only the click listener and status icon are updated.
            if (connection.getType() != null && connection.getType().equals("MESSAGE")) {
                holder.favouriteIcon.setVisibility(View.GONE);

                // When the current user sent the connection the row shows the recipient; otherwise
                // it shows the sender.
                if (ObjectIdChecker.isCurrentUser(connection.getFromUser().getObjectId())) {
                    AppUtils.loadAvatar(connection.getToUser(), holder.avatar);
                    holder.titleView.setText(connection.getToUser().getDisplayName());
                } else {
                    AppUtils.loadAvatar(connection.getFromUser(), holder.avatar);
                    holder.titleView.setText(connection.getFromUser().getDisplayName());
                }

                // MATCHED rows hide the unread counter and show the match badge, with text made of
                // the you_matched string, a space and the formatted updatedAt time.
                if (connection.getString("messageType").equals("MATCHED")) {
                    holder.countContainer.setVisibility(View.GONE);
                    holder.badgeIcon.setVisibility(View.VISIBLE);
                    holder.badgeIcon.setImageResource(R.drawable.ic_badge_feature_match);
                    holder.messageView.setText(String.format("%s %s", activity.getString(R.string.you_matched), DateFormatter.format(connection.getUpdatedAt().getTime())));
                    holder.messageView.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                    // Clears any video icon a recycled CALL row may have left on the message view.
                    holder.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    // Any messageType other than IMAGE, CHAT or CALL matches no case, so the
                    // message text, color and icon stay as the previous binding left them.
                    holder.badgeIcon.setVisibility(View.GONE);
                    switch (connection.getString("messageType")) {
                        case "IMAGE":{
                            // The image text depends on direction: image_message for the user's
                            // own image, image_message_received for an incoming one.
                            if (ObjectIdChecker.isCurrentUser(connection.getFromUser().getObjectId())) {
                                holder.messageView.setText(activity.getString(R.string.image_message));
                            } else {
                                holder.messageView.setText(activity.getString(R.string.image_message_received));
                            }

                            // Incoming unread messages are black; read ones and the user's own
                            // messages are dark gray. The same condition decides the unread
                            // counter below.
                            if (connection.isRead() || ObjectIdChecker.isCurrentUser(connection.getFromUser().getObjectId())) {
                                holder.messageView.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                            } else {
                                holder.messageView.setTextColor(activity.getResources().getColor(R.color.black));
                            }

                            holder.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                        }
                        case "CHAT": {
                            // Previews the text field of the latest chat message.
                            holder.messageView.setText(connection.getString("text"));
                            if (connection.isRead() || ObjectIdChecker.isCurrentUser(connection.getFromUser().getObjectId())) {
                                holder.messageView.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                            } else {
                                holder.messageView.setTextColor(activity.getResources().getColor(R.color.black));
                            }

                            holder.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                        }
                        case "CALL": {
                            // The video icon is set for every call, voice or video; only the text
                            // differs by call kind.
                            holder.messageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_generic_media_video, 0, 0, 0);
                            int drawablePadding = activity.getResources().getDimensionPixelSize(R.dimen.call_connection_padding);
                            holder.messageView.setCompoundDrawablePadding(drawablePadding);

                            // Outgoing call: an accepted one names the recipient's first name and
                            // the duration in gray; one not accepted uses the missed-call text in
                            // red.
                            if (connection.getCall() != null && ObjectIdChecker.isCurrentUser(connection.getFromUser().getObjectId())) {
                                if (connection.getCall().isAccepted()) {
                                    if (connection.getCall().isVoiceCall()) {
                                        holder.messageView.setText(String.format(activity.getString(R.string.calls_caller_user_voice), connection.getToUser().getFirstName(), connection.getCall().getDuration()));
                                    } else {
                                        holder.messageView.setText(String.format(activity.getString(R.string.calls_caller_user), connection.getToUser().getFirstName(), connection.getCall().getDuration()));
                                    }
                                    holder.messageView.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                                    AppUtils.setTextColorResource(holder.messageView, R.color.gray_dark);
                                } else {
                                    holder.messageView.setText(
                                            String.format(activity.getString(R.string.calls_caller_missed_user), connection.getToUser().getFirstName())
                                    );
                                    holder.messageView.setTextColor(activity.getResources().getColor(R.color.generic_red));
                                    AppUtils.setTextColorResource(holder.messageView, R.color.generic_red);
                                }
                            } else if (connection.getCall() != null && ObjectIdChecker.isCurrentUser(connection.getToUser().getObjectId())) {
                                if (connection.getCall() != null && connection.getCall().isAccepted()) {
                                    if (connection.getCall().isVoiceCall()) {
                                        holder.messageView.setText(String.format(activity.getString(R.string.calls_callee_user_voice), connection.getFromUser().getFirstName(), connection.getCall().getDuration()));
                                    } else {
                                        holder.messageView.setText(String.format(activity.getString(R.string.calls_callee_user), connection.getFromUser().getFirstName(), connection.getCall().getDuration()));
                                    }
                                    holder.messageView.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                                    AppUtils.setTextColorResource(holder.messageView, R.color.gray_dark);
                                } else {
                                    holder.messageView.setText(String.format(activity.getString(R.string.calls_callee_missed_user), connection.getFromUser().getFirstName()));
                                    holder.messageView.setTextColor(activity.getResources().getColor(R.color.generic_red));
                                    AppUtils.setTextColorResource(holder.messageView, R.color.generic_red);
                                }
                            } else {
                                // No call object, or neither party is the current user: a gray
                                // placeholder text, still next to the video icon.
                                holder.messageView.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                                holder.messageView.setText(activity.getString(R.string.call_no_object));
                            }
                            break;
                        }
                    }

                    // Unread count badge is shown only for incoming, unread messages
                    if (connection.isRead() || ObjectIdChecker.isCurrentUser(connection.getFromUser().getObjectId())) {
                        holder.countContainer.setVisibility(View.GONE);
                    } else {
                        holder.countContainer.setVisibility(View.VISIBLE);
                        holder.countBadge.setVisibility(View.VISIBLE);
                        // Example: an incoming unread message whose count field is 3 shows the
                        // counter with the text 3.
                        holder.countBadge.setText(String.valueOf(connection.getInt("count")));
                    }
                }
            } else if (connection.getType() != null && connection.getType().equals("VISITOR")) {
                // Visitor rows always show the sender, the one who visited, with the visit time
                // taken from updatedAt, and hide the favourite, counter and match icons.
                holder.favouriteIcon.setVisibility(View.GONE);
                holder.countContainer.setVisibility(View.GONE);
                holder.badgeIcon.setVisibility(View.GONE);

                AppUtils.loadAvatar(connection.getFromUser(), holder.avatar);
                holder.titleView.setText(connection.getFromUser().getDisplayName());
                holder.messageView.setText(String.format("%s %s", activity.getString(R.string.visited_you), DateFormatter.format(connection.getUpdatedAt().getTime())));
                holder.messageView.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                holder.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (connection.getType() != null && connection.getType().equals("FAVORITE")) {
                // Clears any call icon left by a recycled CALL row.
                holder.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.favouriteIcon.setVisibility(View.VISIBLE);
                holder.countContainer.setVisibility(View.GONE);
                holder.badgeIcon.setVisibility(View.GONE);
                holder.messageView.setText(String.format("%s %s", activity.getString(R.string.your_favorite), DateFormatter.format(connection.getUpdatedAt().getTime())));
                holder.messageView.setTextColor(activity.getResources().getColor(R.color.gray_dark));

                // The favourite icon differs by direction: the added variant when the current user
                // favourited the other party, the plain one when the other party favourited the
                // current user.
                if (ObjectIdChecker.isCurrentUser(connection.getFromUser().getObjectId())) {
                    AppUtils.loadAvatar(connection.getToUser(), holder.avatar);
                    holder.titleView.setText(connection.getToUser().getDisplayName());
                    holder.favouriteIcon.setImageResource(R.drawable.ic_profile_favorite_added);
                } else {
                    AppUtils.loadAvatar(connection.getFromUser(), holder.avatar);
                    holder.titleView.setText(connection.getFromUser().getDisplayName());
                    holder.favouriteIcon.setImageResource(R.drawable.ic_profile_favorite);
                }
            }

            // A new listener is created on each bind, so a recycled row never keeps the previous
            // connection.
            holder.rootLayout.setOnClickListener(new ProfileActionClickListener(this, connection));

            // Online indicator of the other party: orange when recently active, green when active now
            if (ObjectIdChecker.isCurrentUser(connection.getFromUser().getObjectId())) {
                // The icon appears only when the other party has a lastOnline value and
                // isOnlineStatusShown() returns true for both users. Age is measured from lastOnline.
                if (connection.getToUser().getLastOnline() != null) {
                    if (User.getCurrent().isOnlineStatusShown()) {
                        if (connection.getToUser().isOnlineStatusShown()) {
                            // Age is now minus lastOnline in milliseconds. The OFFLINE test runs
                            // first, so an age past OFFLINE_LIMIT_MS never reaches the orange
                            // branch. An age past RECENT_LIMIT_MS shows orange, and anything
                            // smaller shows green.
                            if (System.currentTimeMillis() - connection.getToUser().getLastOnline().getTime() > AppConfig.OFFLINE_LIMIT_MS) {
                                holder.statusIcon.setVisibility(View.GONE);
                            } else if (System.currentTimeMillis() - connection.getToUser().getLastOnline().getTime() > AppConfig.RECENT_LIMIT_MS) {
                                holder.statusIcon.setVisibility(View.VISIBLE);
                                // The status view is filled with a plain color resource, not a
                                // drawable.
                                holder.statusIcon.setImageResource(R.color.orange_500);
                            } else {
                                holder.statusIcon.setVisibility(View.VISIBLE);
                                holder.statusIcon.setImageResource(R.color.green_500);
                            }
                        } else {
                            holder.statusIcon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.statusIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.statusIcon.setVisibility(View.GONE);
                }
            } else {
                // The same rules, applied to the sender when the current user is the recipient.
                if (connection.getFromUser().getLastOnline() != null) {
                    if (User.getCurrent().isOnlineStatusShown()) {
                        if (connection.getFromUser().isOnlineStatusShown()) {
                            if (System.currentTimeMillis() - connection.getFromUser().getLastOnline().getTime() > AppConfig.OFFLINE_LIMIT_MS) {
                                holder.statusIcon.setVisibility(View.GONE);
                            } else if (System.currentTimeMillis() - connection.getFromUser().getLastOnline().getTime() > AppConfig.RECENT_LIMIT_MS) {
                                holder.statusIcon.setVisibility(View.VISIBLE);
                                holder.statusIcon.setImageResource(R.color.orange_500);
                            } else {
                                holder.statusIcon.setVisibility(View.VISIBLE);
                                holder.statusIcon.setImageResource(R.color.green_500);
                            }
                        } else {
                            holder.statusIcon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.statusIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.statusIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the parent supplies layout params and RecyclerView
        // adds the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_conversation, parent, false);
        return new ConversationViewHolder(view);
    }

    /**
     * Caches the row's child views so binding avoids repeated lookups; being an inner class, each
     * holder also keeps a reference to its adapter.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public CircleImageView avatar;
        public TextView titleView;
        public TextView messageView;
        public ImageView favouriteIcon;
        public ImageView badgeIcon;
        public FrameLayout countContainer;
        public TextView countBadge;
        public CircleImageView statusIcon;

        public ConversationViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.root);
            avatar = view.findViewById(R.id.image);
            titleView = view.findViewById(R.id.title);
            countContainer = view.findViewById(R.id.countContainer);
            countBadge = view.findViewById(R.id.countBadge);
            badgeIcon = view.findViewById(R.id.iconBadge);
            messageView = view.findViewById(R.id.message);
            favouriteIcon = view.findViewById(R.id.favourite);
            statusIcon = view.findViewById(R.id.peopleNearby_personStatus);
        }
    }
}
