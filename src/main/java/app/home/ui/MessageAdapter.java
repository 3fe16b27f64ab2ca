/*
 * Binds chat messages into rows. Messages from the current user use the sent layout and all others
 * use the received layout. Each row shows an image, a call summary or text, followed by a time or
 * status line. Binding a received row marks the message and its matching Connection as read in the
 * background. Sent rows show a sending, delivered or seen status. Changes made to the list are
 * pushed to the view by posting RecyclerViewTask or MainThreadTask through runOnUiThread.
 */
package app.home.ui;

import android.view.LayoutInflater;

import app.component.DateFormatter;
import app.component.ObjectIdChecker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseQuery;
import com.vanniktech.emoji.EmojiTextView;

import dating.inmessage.net.R;
import dating.inmessage.net.modules.circularimageview.RoundedImage;

import app.handlers.AppUtils;
import app.model.Connection;
import app.model.Message2;
import app.tasks.RecyclerViewTask;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * View type values. getItemViewType returns the same numbers as literals, so these must stay 0
     * and 1.
     */
    private static final int MESSAGE_RECEIVED = 0;
    private static final int MESSAGE_SEND = 1;

    public Activity activity;
    public List<Message2> messages;

    public MessageAdapter(Activity activity, List<Message2> items) {
        this.messages = items;
        this.activity = activity;
    }

    /**
     * Adds the message at the front of the backing list at once, then posts RecyclerViewTask kind
     * 2 with the RecyclerView so the view is updated on the UI thread.
     */
    public void prependMessage(Message2 message, RecyclerView recyclerView) {
        this.messages.add(0, message);

        activity.runOnUiThread(new RecyclerViewTask(this, recyclerView, 2));

    }

    /**
     * Scans every message for an objectId equal to the given one; an entry or argument without an
     * objectId never matches. For each match that is a file message not yet flagged as uploaded,
     * it sets fileUploaded to true and saves in the background. Every match then posts a full
     * refresh through MainThreadTask kind 0, so a duplicated objectId refreshes once per copy.
     */
    public void updateUploadedMessage(Message2 message) {

        for (int i = 0; i < this.messages.size(); i++) {

            final Message2 item = this.messages.get(i);

            if (item != null && item.getObjectId() != null && message != null && message.getObjectId() != null &&
                    item.getObjectId().equals(message.getObjectId())) {

                if (item.isMessageFile()) {
                    if (!item.isFileUploaded()) {
                        item.put("fileUploaded", true);
                        item.saveInBackground();
                    }
                }

                activity.runOnUiThread(new MainThreadTask(this, 0));
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A message whose sender is the current user gets type 1, the sent layout; any other
        // message gets 0, the received layout.
        if (ObjectIdChecker.isCurrentUser(this.messages.get(position).getFromUserId())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // This stays null only for a view type other than 0 or 1, which getItemViewType never
        // returns.
        MessageViewHolder viewHolder = null;

        switch (viewType) {
            case MESSAGE_RECEIVED:
                View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_received, parent, false);
                viewHolder = new MessageViewHolder(itemView2);
                break;
            case MESSAGE_SEND:
                View itemView3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_sent, parent, false);
                viewHolder = new MessageViewHolder(itemView3);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MessageViewHolder vh = (MessageViewHolder) holder;

        final Message2 message = this.messages.get(position);
        final int viewType = getItemViewType(position);

        switch (viewType) {
            case MESSAGE_RECEIVED: {

                // A file takes priority over a call or text. The text is hidden, the image area
                // and spinner are shown, and the file is fetched in the background.
                // ImageFileNullCheckCallback receives the data, and UploadProgressListener moves
                // the spinner's progress.
                if (message.getMessageFile() != null) {

                    vh.body.setVisibility(View.GONE);
                    vh.imageLayout.setVisibility(View.VISIBLE);
                    vh.loading.setVisibility(View.VISIBLE);

                    message.getMessageFile().getFileInBackground(new ImageFileNullCheckCallback(this, vh, message),
                            new UploadProgressListener(vh));
                } else if (message.getCall() != null) {

                    vh.imageLayout.setVisibility(View.GONE);
                    vh.body.setVisibility(View.VISIBLE);

                    vh.body.setBackground(this.activity.getResources().getDrawable(R.drawable.bubble_left_rect_call));
                    // An accepted call shows the caller's name and the duration; a call not
                    // accepted shows the missed-call text in red.
                    if (message.getCall().isAccepted()) {
                        if (message.getCall().isVoiceCall()) {
                            // The format takes the sender's first name and then the call duration.
                            vh.body.setText(String.format(this.activity.getString(R.string.calls_callee_user_voice), message.getFromUser().getFirstName(), message.getCall().getDuration()));
                        } else {
                            vh.body.setText(String.format(this.activity.getString(R.string.calls_callee_user), message.getFromUser().getFirstName(), message.getCall().getDuration()));
                        }
                        vh.body.setTextColor(Color.BLACK);
                    } else {
                        vh.body.setText(String.format(this.activity.getString(R.string.calls_callee_missed_user), message.getFromUser().getFirstName()));
                        vh.body.setTextColor(Color.RED);
                    }
                } else if (message.getMessage() != null && !message.getMessage().isEmpty()) {

                    // Only non-empty text reaches this branch. A message with no file, no call and
                    // empty text keeps whatever visibility and text the recycled holder already
                    // had.
                    vh.imageLayout.setVisibility(View.GONE);
                    vh.body.setVisibility(View.VISIBLE);
                    vh.body.setBackground(this.activity.getResources().getDrawable(R.drawable.bubble_left_rect));
                    vh.body.setText(message.getMessage());
                    vh.body.setTextColor(Color.BLACK);
                }

                // Call rows show a full date and other rows show only a time, both taken from
                // createdAt in milliseconds. A received message must therefore have a non-null
                // createdAt.
                if (message.getCall() == null) {
                    vh.time.setText(DateFormatter.formatTime(message.getCreatedAt().getTime()));
                } else {
                    vh.time.setText(DateFormatter.formatDate(message.getCreatedAt().getTime()));
                }

                // Binding an unread received row is what marks it read. The check avoids a save on
                // every rebind.
                if (!message.isRead()) {
                    message.setRead(true);
                    message.saveInBackground();
                }

                // Looks up the first Connection whose messageId matches this message, and
                // ReadCountCallback marks it read and zeroes its count. This query runs on every
                // bind of a received row, whether or not the message was already read.
                ParseQuery<Connection> query = Connection.newQuery();
                query.whereEqualTo("messageId", message.getObjectId());

                query.getFirstInBackground(new ReadCountCallback(this));

                break;
            }
            case MESSAGE_SEND: {
                // While the sender's own file is still uploading, the local image named by
                // messageText is shown through AppUtils.loadImage. After the upload, the stored
                // file is fetched with ImageFileCallback and UploadProgressCallback. A message
                // flagged as uploaded but with no file leaves the row as it was.
                if (message.isMessageFile()) {

                    if (!message.isFileUploaded()) {
                        vh.body.setVisibility(View.GONE);
                        vh.imageLayout.setVisibility(View.VISIBLE);
                        vh.loading.setVisibility(View.VISIBLE);

                        AppUtils.loadImage(message.messageText, vh.photo);
                    } else if (message.getMessageFile() != null) {
                        vh.body.setVisibility(View.GONE);
                        vh.imageLayout.setVisibility(View.VISIBLE);
                        vh.loading.setVisibility(View.VISIBLE);

                        message.getMessageFile().getFileInBackground(new ImageFileCallback(this, vh, message),
                                new UploadProgressCallback(vh));
                    }

                } else if (message.getCall() != null) {

                    vh.imageLayout.setVisibility(View.GONE);
                    vh.body.setVisibility(View.VISIBLE);

                    vh.body.setBackground(this.activity.getResources().getDrawable(R.drawable.bubble_right_rect_call));

                    if (message.getCall().isAccepted()) {
                        if (message.getCall().isVoiceCall()) {
                            // Sent call rows name the recipient, toUser, and use the caller
                            // strings rather than the callee ones.
                            vh.body.setText(String.format(this.activity.getString(R.string.calls_caller_user_voice), message.getToUser().getFirstName(), message.getCall().getDuration()));
                        } else {
                            vh.body.setText(String.format(this.activity.getString(R.string.calls_caller_user), message.getToUser().getFirstName(), message.getCall().getDuration()));
                        }
                        vh.body.setTextColor(Color.BLACK);
                    } else {
                        vh.body.setText(String.format(this.activity.getString(R.string.calls_caller_missed_user), message.getToUser().getFirstName()));
                        vh.body.setTextColor(Color.RED);
                    }
                } else if (message.getMessage() != null && !message.getMessage().isEmpty()) {

                    vh.imageLayout.setVisibility(View.GONE);
                    vh.body.setVisibility(View.VISIBLE);

                    vh.body.setBackground(this.activity.getResources().getDrawable(R.drawable.bubble_right_rect));
                    vh.body.setText(message.getMessage());
                    vh.body.setTextColor(Color.WHITE);
                }

                // A null createdAt means the message is not saved yet, so text rows read "sending"
                // and call rows set no status. Once the message is saved, text rows show seen or
                // delivered with the time, depending on isRead, which the recipient's bind of the
                // row sets.
                if (message.getCreatedAt() == null) {
                    if (message.getCall() == null) {
                        vh.status.setText(this.activity.getString(R.string.message_sending));
                    }
                } else {

                    if (message.getCall() == null) {
                        if (message.isRead()) {
                            vh.status.setText(String.format(this.activity.getString(R.string.message_seen_format), DateFormatter.formatTime(message.getCreatedAt().getTime())));
                        } else {
                            vh.status.setText(String.format(this.activity.getString(R.string.message_delivered_format), DateFormatter.formatTime(message.getCreatedAt().getTime())));
                        }
                    } else {
                        vh.status.setText(DateFormatter.formatDate(message.getCreatedAt().getTime()));
                    }
                }
                break;

            }
        }
    }

    /**
     * One holder class serves both layouts, so each layout needs all six ids, or the missing
     * fields come back null.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public EmojiTextView body;
        public TextView time;
        public TextView status;
        public ProgressBar loading;
        public RelativeLayout imageLayout;
        public RoundedImage photo;

        public MessageViewHolder(View itemView) {
            super(itemView);

            this.body = itemView.findViewById(R.id.text_message_body);
            this.time = itemView.findViewById(R.id.text_message_time);
            this.status = itemView.findViewById(R.id.status_messages);
            this.loading = itemView.findViewById(R.id.chatMessage_photo_loading);
            this.imageLayout = itemView.findViewById(R.id.image_lyt);
            this.photo = itemView.findViewById(R.id.chatMessage_photo_image);
        }
    }
}
