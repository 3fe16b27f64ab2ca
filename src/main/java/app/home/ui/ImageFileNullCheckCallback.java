/*
 * Handles a finished message-image download like ImageFileCallback, but also accepts a File whose
 * path is null before falling back to the message file's URL. After loading, it hides the progress
 * indicator. It then attaches a ProfileClickListener with action 0 to the image area, passing the
 * adapter, the message and the possibly null File.
 */
package app.home.ui;

import app.handlers.AppUtils;
import app.model.Message2;

import android.view.View;

import com.parse.GetFileCallback;
import com.parse.ParseException;

import java.io.File;

public final class ImageFileNullCheckCallback implements GetFileCallback {

    public final MessageAdapter owner;
    public final MessageAdapter.MessageViewHolder holder;
    public final Message2 item;



    @Override
    public final void done(File result, ParseException error) {

        MessageAdapter messageAdapter = this.owner;
        MessageAdapter.MessageViewHolder viewHolder = this.holder;
        Message2 message = this.item;

        //use the downloaded file if there is one
        if (result != null && result.getPath() != null && !result.getPath().isEmpty()) {
            AppUtils.loadImage(result.getPath(), viewHolder.photo);
        } else {
            //otherwise load it from its url
            AppUtils.loadImage(message.getMessageFile().getUrl(), viewHolder.photo);
        }

        //hide the progress indicator
        viewHolder.loading.setVisibility(View.GONE);

        viewHolder.imageLayout.setOnClickListener(new ProfileClickListener(messageAdapter, message, result, 0));
    }

    public ImageFileNullCheckCallback(MessageAdapter messageAdapter, MessageAdapter.MessageViewHolder viewHolder, Message2 message) {
        owner = messageAdapter;
        holder = viewHolder;
        item = message;

    }
}
